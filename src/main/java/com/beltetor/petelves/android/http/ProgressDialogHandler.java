/*
 * Handler that turns SHOW_PROGRESS_DIALOG and DISMISS_PROGRESS_DIALOG messages into calls that
 * open or close the shared LoadingDialog, on the thread whose Looper the handler was bound to when
 * it was built. ProgressSubscriber posts these messages from its lifecycle callbacks. When isShow
 * is false, both messages are ignored, so a request can run without any dialog.
 */
package com.beltetor.petelves.android.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.beltetor.petelves.android.ui.widget.LoadingDialog;

/**
 * 主要用于 显示、隐藏 圆形进度条
 */

public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;//显示进度条
    public static final int DISMISS_PROGRESS_DIALOG = 2;//隐藏进度条

    private Context context;
    private ProgressCancelListener mProgressCancelListener;//取消
    private boolean cancelable;
    private String title;
    private boolean isShow;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable, String title, boolean isShow) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.title = title;
        this.isShow = isShow;
    }

    /**
     * 初始化进度条
     */
    private void initProgressDialog() {
        if (isShow) {
            // Any exception from opening the loading dialog is swallowed, so a failed show never
            // reaches the message loop; the close path below has no such guard.
            try {
                LoadingDialog.showLoading();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        if (isShow) {
            LoadingDialog.closeDialog();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
