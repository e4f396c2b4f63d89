/*
 * Answers device questions: whether a network is connected (via NetworkUtils), whether the screen
 * size class is large or bigger, and whether the phone service reports a phone type.
 */
package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

/**
 * 系统相关工具
 */
public class SystemUtil {

    /**
     * 网络是否连接（不提示，由调用方决定怎么处理）
     */
    public static boolean isNetworkConnect(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /**
     * 是否为平板（屏幕尺寸为 large 及以上）
     */
    public static boolean isPad(Context context) {
        // Masks out the screen size bits; large and xlarge both pass because their constants sort
        // above normal and small.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 平板是否有通话功能
     */
    public static boolean isPadCall(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager or PHONE_TYPE_NONE both count as no voice calls.
        return telephony != null && telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }
}
