/*
 * Callback pair that receives each emitted result and any request error.
 */
package com.beltetor.petelves.android.http;

/**
 * 成功后的回调及失败后的回调
 */

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
