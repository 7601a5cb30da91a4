package com.velvonex.sdk.iapi.callback;

/**
 * Result of an SDK call: a code (its meaning is the caller's) and the data that goes with it.
 */
public interface ApiCallBack<T> {
    void onFinished(int code, T data);
}
