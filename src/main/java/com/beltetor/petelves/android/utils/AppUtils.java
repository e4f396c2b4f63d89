/*
 * Reads the running app's package info through PackageManager, turning lookup failures into 0 or
 * "" instead of exceptions. It also checks whether the WeChat package is installed.
 */
package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 当前版本号，读取失败时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前版本名，读取失败时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWxInstall(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // case becomes false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shared by both version getters and returns null when the lookup fails, which the callers map
     * to their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
