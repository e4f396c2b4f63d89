/*
 * Keeps at most one non-cancelable ProgressDialog in a static field, attached to the top
 * unfinished activity reported by AppManager. showLoading returns if that same activity is already
 * showing it; otherwise it closes the old dialog and shows a new one. closeDialog dismisses only
 * while the owner is still alive, and always drops the reference.
 */
package com.beltetor.petelves.android.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.utils.AppManager;

/**
 * 请求时的圆形进度框，显示在当前（栈顶）页面上；同一时间只有一个
 */
public class LoadingDialog {

    /**
     * Null when no dialog is tracked. Otherwise it refers to the owning activity through the
     * dialog.
     */
    private static ProgressDialog mDialog;

    /**
     * 显示进度框；没有可用的页面时什么也不做
     */
    public static void showLoading() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            // A repeated call from the same page keeps the existing dialog instead of stacking a
            // second one.
            if (mDialog.getOwnerActivity() == activity) {
                return;
            }
            closeDialog();
        }
        mDialog = new ProgressDialog(activity);
        mDialog.setOwnerActivity(activity);
        mDialog.setMessage(activity.getString(R.string.web_loading));
        // Neither the back key nor an outside touch can dismiss it, so only closeDialog removes
        // it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 关闭进度框；没有显示时什么也不做
     */
    public static void closeDialog() {
        if (mDialog != null) {
            Activity owner = mDialog.getOwnerActivity();
            // A dialog whose page is already gone was removed with its window.
            if (mDialog.isShowing() && owner != null && !owner.isDestroyed()) {
                mDialog.dismiss();
            }
            // Cleared even when nothing was dismissed, so the next showLoading builds a fresh
            // dialog.
            mDialog = null;
        }
    }
}
