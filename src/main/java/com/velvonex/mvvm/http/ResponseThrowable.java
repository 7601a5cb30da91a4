package com.velvonex.mvvm.http;

/**
 * A failed request: the server's code and msg, or 1000 for a network error and 1001 for an answer
 * that could not be read.
 */
public class ResponseThrowable extends Exception {
    public static final int NETWORK_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;

    public int code;
    public String message;

    public ResponseThrowable(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
