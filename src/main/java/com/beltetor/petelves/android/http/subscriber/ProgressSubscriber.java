/*
 * Rx subscriber that forwards results and errors to a SubscriberOnNextListener while driving a
 * loading dialog through a ProgressDialogHandler built in the constructor. That handler is bound
 * to the constructing thread's Looper, so the dialog messages are handled there. onStart shows the
 * dialog, or with no network shows a toast and runs onCompleted instead. onCompleted and onError
 * send one dismiss message and drop the handler.
 */
package com.beltetor.petelves.android.http.subscriber;

import android.content.Context;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.http.ProgressCancelListener;
import com.beltetor.petelves.android.http.ProgressDialogHandler;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.exception.ApiException;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.NetworkUtils;

public class ProgressSubscriber<T> extends rx.Subscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener<T> mListener;
    private Context mContext;
    private ProgressDialogHandler mHandler;
    private String toast;
    private boolean isShow;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context
            , String toast, boolean isShow) {
        this.mListener = listener;
        this.mContext = context;
        this.toast = toast;
        this.isShow = isShow;
        this.mHandler = new ProgressDialogHandler(context, this, false, toast, isShow);
    }

    /**
     * 显示圆形进度条
     */
    private void showProgressDialog() {
        if (mHandler != null) {
            mHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 隐藏圆形进度条
     */
    private void dismissProgressDialog() {
        if (mHandler != null) {
            mHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes dismiss run at most once and turns any later show or
            // dismiss into a no-op; for example, onError followed by onCompleted sends a single
            // message.
            mHandler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtils.isConnected(mContext)) {
            CustomToast.INSTANCE.showToast(mContext, mContext.getString(R.string.netWorkNO));
            // Offline, onCompleted clears the handler before any show message, so no dialog
            // appears for this subscriber.
            onCompleted();
        } else {
            showProgressDialog();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }//请求完成结束显示，不管成功失败

    /**
     * 对错误的统一处理
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // The dismiss goes out before the listener sees the error. An ApiException also reaches
        // the protected hook below for subclasses, and the listener is still called with the same
        // throwable.
        onCompleted();
        if (e instanceof ApiException) {
            onError((ApiException) e);
        }
        if (mListener != null) {
            mListener.onError(e);
        }
    }

    protected void onError(ApiException ex) {
    }

    /**
     * 请求正常 各种结果（不区分成功或失败）均会返回数据
     */
    @Override
    public void onNext(T t) {
        if (mListener != null) {
            mListener.onNext(t);
        }

    }

    /**
     * 处理取消的请求
     */
    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
