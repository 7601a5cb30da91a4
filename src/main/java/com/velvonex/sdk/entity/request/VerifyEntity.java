package com.velvonex.sdk.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * A verification code request or check: api_action is what the code is for ("bind", "register",
 * "forget", "forgetPassword", "giftEmail", "create"), way is "email" or "tel".
 */
public class VerifyEntity {

    @SerializedName("api_action")
    private String apiAction;
    private String way;
    private String code;

    public void setApiAction(String apiAction) {
        this.apiAction = apiAction;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
