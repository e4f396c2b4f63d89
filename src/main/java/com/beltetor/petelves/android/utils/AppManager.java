/*
 * Tracks activities in a static Stack with the newest last. Lookups scan from the top:
 * currentActivity skips finishing activities, and getOnlineRetailers returns the newest instance
 * of that type. The finish methods iterate over a copy so they can remove from the stack while
 * looping. safetyExitApp keeps the last back-press time in exitTime to support the two-press exit.
 */
package com.beltetor.petelves.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltetor.petelves.android.ui.activity.OnlineRetailers;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈
 */
public class AppManager {

    /**
     * Static, so the static finishAllActivity can reach it without an instance.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;
    // 上次按返回键的时间，用于“再按一次退出”
    private long exitTime = 0;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public void addActivity(Activity activity) {
        // A duplicate add is ignored, so each activity appears only once.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除（Activity 销毁时调用）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前（栈顶）还未结束的 Activity，没有时为 null
     */
    public Activity currentActivity() {
        // Example: for the stack [A, B] with B finishing, A is returned; if every activity is
        // finishing, the result is null.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 打开页面，bundle 不为空时作为 extras 传入
     */
    public void jumpActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 结束栈中所有该类的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Compared by exact class, so subclasses of cls are not finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 栈中的电商管理页面，没有打开时为 null
     */
    public OnlineRetailers getOnlineRetailers() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) instanceof OnlineRetailers) {
                return (OnlineRetailers) activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * 结束所有 Activity
     */
    public static void finishAllActivity() {
        // The stack is cleared before finishing, so removeActivity calls made during finish find
        // nothing left to remove.
        List<Activity> list = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 两秒内连续按两次返回键才退出，第一次只提示 msg
     */
    public void safetyExitApp(Activity activity, String msg) {
        // Example: a second press 1500 ms after the first exits, while one at 2500 ms shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            CustomToast.INSTANCE.showToast(activity, msg);
            exitTime = System.currentTimeMillis();
        } else {
            finishAllActivity();
        }
    }
}
