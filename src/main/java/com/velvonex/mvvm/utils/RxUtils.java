package com.velvonex.mvvm.utils;

import com.velvonex.mvvm.http.BaseResponse;
import com.velvonex.mvvm.http.ResponseThrowable;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for request chains.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /**
     * Runs the request on the io scheduler and hands its result to the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes answers with code 200 on and turns any other code into a ResponseThrowable with the
     * server's code and msg.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> exceptionTransformer() {
        return upstream -> upstream.flatMap(response -> response.getCode() == 200
                ? Observable.just(response)
                : Observable.error(new ResponseThrowable(response.getCode(), response.getMsg(), null)));
    }
}
