package com.velvonex.mvvm.http;

import com.google.gson.Gson;

/**
 * The server's answer: {"code": int, "msg": string, "content": T}; code 200 is success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    /**
     * The answer as JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
