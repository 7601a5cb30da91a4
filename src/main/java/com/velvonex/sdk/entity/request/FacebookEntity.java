package com.velvonex.sdk.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Facebook login data: the Facebook access token, absent on an auto-login.
 */
public class FacebookEntity {

    @SerializedName("access_token")
    private String accessToken;

    public FacebookEntity() {
    }

    public FacebookEntity(String accessToken) {
        this.accessToken = accessToken;
    }
}
