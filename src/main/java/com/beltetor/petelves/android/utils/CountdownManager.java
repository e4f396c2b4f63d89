/*
 * Drives all registered countdown hooks from one runnable on the main looper, keyed by string.
 * Each tick drops hooks whose page is gone or whose view is null, pushes {days, hours, minutes,
 * seconds} to each remaining view, and collects the finished hooks, then calls their doTimeOver
 * after the loop. The runnable reposts itself every second while hooks remain and stops once the
 * map is empty; start reschedules it.
 */
package com.beltetor.petelves.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一驱动页面上的倒计时：每秒把每个倒计时的剩余时间 {天, 时, 分, 秒} 交给它的 TextViewTimer
 */
public class CountdownManager {
    private static CountdownManager instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * LinkedHashMap keeps the start order for updates, and reusing a key replaces the old hook.
     */
    private final Map<String, AbsCountdownHook> mHooks = new LinkedHashMap<>();

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
            if (!mHooks.isEmpty()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    /**
     * 开始（或用同一个 key 替换）一个倒计时，立即刷新一次，之后每秒刷新
     */
    public void start(String key, AbsCountdownHook hook) {
        mHooks.put(key, hook);
        // 只留一个刷新任务：重新排一次，马上刷新
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    private void tick() {
        List<AbsCountdownHook> over = new ArrayList<>();
        Iterator<Map.Entry<String, AbsCountdownHook>> iterator = mHooks.entrySet().iterator();
        while (iterator.hasNext()) {
            AbsCountdownHook hook = iterator.next().getValue();
            if (!hook.isViewActive() || hook.getCountdownView() == null) {
                // Dropped silently; doTimeOver is not called for these.
                iterator.remove();
                continue;
            }
            long left = hook.getLeftSeconds();
            // A finished hook still gets one last update showing all zeros before it is removed.
            hook.getCountdownView().setTimes(toTimes(left));
            if (left <= 0) {
                iterator.remove();
                over.add(hook);
            }
        }
        // 在遍历之外回调，回调里可以再 start 新的倒计时
        for (AbsCountdownHook hook : over) {
            hook.doTimeOver();
        }
    }

    /**
     * 秒数拆成 {天, 时, 分, 秒}，例如 90061 -> {1, 1, 1, 1}
     */
    private static int[] toTimes(long seconds) {
        int[] times = new int[4];
        // Example: 3599 gives {0, 0, 59, 59}.
        times[0] = (int) (seconds / 86400);
        times[1] = (int) (seconds % 86400 / 3600);
        times[2] = (int) (seconds % 3600 / 60);
        times[3] = (int) (seconds % 60);
        return times;
    }
}
