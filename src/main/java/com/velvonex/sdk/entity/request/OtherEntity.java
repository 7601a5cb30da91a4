package com.velvonex.sdk.entity.request;

/**
 * Selects which user-center section the server returns, e.g. "personal".
 */
public class OtherEntity {

    private String type;

    public OtherEntity(String type) {
        this.type = type;
    }
}
