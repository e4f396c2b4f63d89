package com.beltetor.petelves.android.http;

/**
 * 取消接口
 */
public interface ProgressCancelListener {
    /**
     * 取消显示进度条
     */
    void onCancelProgress();
}
