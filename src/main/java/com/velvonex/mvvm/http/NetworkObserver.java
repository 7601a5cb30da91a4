/*
 * Adapts an RxJava Observer to two callbacks: each emitted value goes to onSuccess and any error
 * is folded into a ResponseThrowable for onFail; subscription and completion are ignored.
 */
package com.velvonex.mvvm.http;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one request: onSuccess gets the answer, onFail every failure as a
 * ResponseThrowable.
 */
public abstract class NetworkObserver<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onFail(ResponseThrowable throwable);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A ResponseThrowable keeps its code and msg; IO and HTTP failures become NETWORK_ERROR;
        // any other error becomes PARSE_ERROR.
        if (e instanceof ResponseThrowable) {
            onFail((ResponseThrowable) e);
        } else if (e instanceof IOException || e instanceof HttpException) {
            onFail(new ResponseThrowable(ResponseThrowable.NETWORK_ERROR, e.getMessage(), e));
        } else {
            onFail(new ResponseThrowable(ResponseThrowable.PARSE_ERROR, e.getMessage(), e));
        }
    }

    @Override
    public void onComplete() {
    }
}
