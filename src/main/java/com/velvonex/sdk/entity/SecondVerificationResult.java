package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token exchange (second verification), handed to the game: whose token was
 * checked. The SDK reads nothing from it.
 */
public class SecondVerificationResult {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
