package com.velvonex.sdk.entity.request;

/**
 * One Firebase log line: action is "login_before" or "login_after".
 */
public class FirebaseEntity {

    private String params;
    private String action;

    public FirebaseEntity(String params, String action) {
        this.params = params;
        this.action = action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
