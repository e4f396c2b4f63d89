/*
 * Maps any failure in an Rx request chain to an ApiException. Passed to onErrorResumeNext, call
 * wraps the mapped exception in Observable.error, so the stream still ends in the subscriber's
 * onError.
 */
package com.beltetor.petelves.android.http.transformers;

import com.beltetor.petelves.android.http.exception.ApiException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * 用在 onErrorResumeNext：把请求中的异常统一换成 ApiException 交给订阅者的 onError
 */
public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(handleException(throwable));
    }

    /**
     * An existing ApiException passes through unchanged, so mapping twice keeps its first code. An
     * HTTP error response keeps its status, so a 404 becomes code 404. Any IOException becomes
     * NETWORK_ERROR, and everything else becomes UNKNOWN.
     */
    private static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException(e, code, "服务器错误（" + code + "）");
        }
        if (e instanceof IOException) {
            return new ApiException(e, ApiException.NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(e, ApiException.UNKNOWN, "未知错误");
    }
}
