/*
 * Builds an Rx Transformer, applied with compose, that subscribes on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.beltetor.petelves.android.http.transformers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程
 */
public class TransformUtils {

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // observeOn affects only the operators after it, so work added after this compose
                // call also runs on the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
