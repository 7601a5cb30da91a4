/*
 * OkHttp interceptor that logs a request's method and URL before passing it down the chain, then
 * the answer's status and body length, and returns the answer unchanged.
 */
package com.velvonex.mvvm.http.interceptor;

import com.velvonex.sdk.utils.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's progress: when it is sent and how its answer ends.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("ProgressInterceptor send " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // contentLength is -1 when the length is not known in advance; the body is not read here,
        // so the caller still receives it whole.
        Log.d("ProgressInterceptor done " + response.code() + " " + request.url()
                + ", " + response.body().contentLength() + " bytes");
        return response;
    }
}
