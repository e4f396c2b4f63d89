/*
 * Application class that keeps itself in a static field for global access. It holds shared
 * helpers: a login check, common handling of the status code in API responses, returning to the
 * login screen, and starting an APK download through the system DownloadManager.
 */
package com.beltetor.petelves.android.base;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;

public class BaseApplication extends Application {

    /**
     * Set in onCreate. getInstance and startDownloadingAPK rely on it, so they must not run before
     * the application is created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 是否已登录（存有登录凭证）；未登录时打开登录页并返回 false
     */
    public static boolean isSignIn(Context context) {
        if (!StringUtils.isEmpty(PreferencesUtils.getU_KEY())) {
            return true;
        }
        startLogin(context);
        return false;
    }

    /**
     * 接口返回状态的统一处理：200 成功返回 true；401 登录失效（或账号在别处登录），清除账号、
     * 提示 msg 并回到登录页；其他状态提示 msg。后两种返回 false
     */
    public boolean interfaceState(Context context, int status, String msg) {
        // For example, status 500 with msg "busy" shows "busy" and returns false, while status 500
        // with an empty msg returns false silently.
        if (status == 200) {
            return true;
        }
        if (status == 401) {
            // Account data is cleared before the login page opens, so getU_KEY, and isSignIn
            // through it, see the user as signed out at once.
            PreferencesUtils.clearInfo(context);
            CustomToast.INSTANCE.showToast(context, StringUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
            startLogin(context);
            // 登录页还未创建，所以只结束之前的页面
            AppManager.finishAllActivity();
            return false;
        }
        if (!StringUtils.isEmpty(msg)) {
            CustomToast.INSTANCE.showToast(context, msg);
        }
        return false;
    }

    private static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginInAct.class);
        // A context that is not an Activity, such as this application, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP reuses a login page already in the task and drops the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 用系统下载管理器下载新版本安装包，完成后在通知栏点击即可安装
     */
    public static void startDownloadingAPK(String url) {
        // An empty url stops here with a toast and no request.
        if (StringUtils.isEmpty(url)) {
            CustomToast.INSTANCE.showToast(instance, "下载地址无效");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(instance.getString(R.string.app_name));
        // The APK MIME type lets the completed-download notification hand the file to the package
        // installer.
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved as petelves.apk in the downloads folder of the app's own external files directory.
        request.setDestinationInExternalFilesDir(instance, Environment.DIRECTORY_DOWNLOADS, "petelves.apk");
        DownloadManager manager = (DownloadManager) instance.getSystemService(Context.DOWNLOAD_SERVICE);
        // If the service is unavailable, nothing is queued and no toast is shown.
        if (manager != null) {
            manager.enqueue(request);
            CustomToast.INSTANCE.showToast(instance, "正在后台下载新版本…");
        }
    }
}
