package com.velvonex.sdk.iapi.callback;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Outcome handed to pay callbacks. payInfo stays null when the message-only constructor is used.
 */
public class PayResult implements Serializable {
    private JSONObject payInfo;
    private String message;

    public PayResult(String message) {
        this.message = message;
    }

    public PayResult(JSONObject payInfo, String message) {
        this.payInfo = payInfo;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getPayInfo() {
        return payInfo;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "payInfo=" + payInfo +
                ", message='" + message + '\'' +
                '}';
    }
}
