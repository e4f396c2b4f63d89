package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局唯一的 Toast：连续提示时只更新文字，不会排队弹出多个
 */
public enum CustomToast {
    /**
     * The single enum constant holds the one Toast for the whole process.
     */
    INSTANCE;

    private Toast mToast;

    public void showToast(Context context, String msg) {
        if (mToast == null) {
            // The application context keeps the toast from holding on to a finished activity.
            mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Reusing the existing toast replaces its text instead of queueing another one.
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
