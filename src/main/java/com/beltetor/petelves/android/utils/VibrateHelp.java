/*
 * Wraps the system Vibrator service for one-shot and pattern vibrations, and keeps the last
 * instance it fetched so that stop() can cancel it.
 */
package com.beltetor.petelves.android.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

/**
 * 振动工具类
 */

public class VibrateHelp {
    /**
     * Set by either vibrate method; stays null until one of them has run.
     */
    private static Vibrator vibrator;

    public static void vSimple(Context context, int millisecond) {
        vibrator=(Vibrator)context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(millisecond);
    }

    /**
     * pattern alternates off and on durations in milliseconds; repeate -1 plays it once, while an
     * index into pattern loops from that element.
     */
    public static void vComplicated(Context context,long[] pattern, int repeate) {
        vibrator=(Vibrator)context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, repeate);
    }

    /**
     * Does nothing if neither vibrate method has been called yet.
     */
    public static void stop() {
        if(vibrator!=null){
            vibrator.cancel();
        }
    }
}
