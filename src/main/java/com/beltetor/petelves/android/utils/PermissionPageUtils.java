/*
 * Opens the system app-details page for a given package when constructed, falling back to the
 * general Settings screen if no activity can handle that page.
 */
package com.beltetor.petelves.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页，让用户手动开启被拒绝的权限
 */
public class PermissionPageUtils {

    /**
     * All the work is in the constructor; creating the object starts the activity.
     */
    public PermissionPageUtils(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        // NEW_TASK allows starting from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有应用详情页时退到系统设置首页
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This second start is not guarded, so an ActivityNotFoundException here reaches the
            // caller.
            context.startActivity(settings);
        }
    }
}
