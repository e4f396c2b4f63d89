package com.beltetor.petelves.android.utils;

import android.os.SystemClock;

import com.beltetor.petelves.android.views.TextViewTimer;

/**
 * 一个倒计时：从创建起倒数 seconds 秒，由 CountdownManager 每秒刷新到 getCountdownView 返回的控件上
 */
public abstract class AbsCountdownHook {
    /**
     * 结束时刻（开机以来的毫秒数）
     */
    private final long mEndTime;

    /**
     * seconds 为 0 或负数时一开始就已结束
     */
    public AbsCountdownHook(int seconds) {
        // elapsedRealtime is not changed by setting the wall clock. 1000L keeps large second
        // counts from overflowing int.
        mEndTime = SystemClock.elapsedRealtime() + seconds * 1000L;
    }

    /**
     * 剩余秒数，已结束时为 0
     */
    public long getLeftSeconds() {
        long left = mEndTime - SystemClock.elapsedRealtime();
        // Rounds up: 1500 ms left gives 2, and 1 ms gives 1, so 0 appears only when time is up.
        return left > 0 ? (left + 999) / 1000 : 0;
    }

    /**
     * 显示倒计时的控件
     */
    public abstract TextViewTimer getCountdownView();

    /**
     * 控件所在页面还在时为 true；为 false 时停止刷新
     */
    public abstract boolean isViewActive();

    /**
     * 倒计时结束时调用一次
     */
    public abstract void doTimeOver();
}
