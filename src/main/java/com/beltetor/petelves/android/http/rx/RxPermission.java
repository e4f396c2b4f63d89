/*
 * Wraps RxPermissions to check and request runtime permissions and reports the outcome through
 * RequestPermission callbacks or log lines. The three single-permission helpers call success at
 * once when the permission is already granted, and otherwise wait for the request result.
 * isGetPermission also creates the JETPET folders on external storage. On any missing permission
 * it falls through to requestPermissionList, which asks for both storage permissions and offers a
 * settings dialog on denial. The static type flag is shared by these two methods so that the
 * dialog opens only once at a time.
 */
package com.beltetor.petelves.android.http.rx;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.utils.AppUtils;
import com.beltetor.petelves.android.utils.PermissionPageUtils;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class RxPermission {

    /**
     * 0 means the settings dialog may be shown and 1 means one is already open. Either dialog
     * button resets it to 0, and isGetPermission clears it before each request.
     */
    private static int type=0;

    public interface RequestPermission {
        void onRequestPermissionSuccess(); //请求权限成功

        void onRequestPermissionFailed(); //请求权限失败
    }

    /**
     * 请求外部存储权限
     */
    public static void externalStorage(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        // When the permission is already granted, success is called synchronously before this
        // method returns; otherwise the callback fires later, once the user answers the system
        // prompt.
        boolean isPermission = rxPermissions
                .isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isPermission!=false) {
            requestPermission.onRequestPermissionSuccess();
        } else {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        // The emitted Boolean is true only when the permission was granted; false
                        // routes to onRequestPermissionFailed.
                        if (aBoolean==true) {
                            Log.e("TAG", "请求存储和照相机权限成功");
                            requestPermission.onRequestPermissionSuccess();
                        } else {
                            requestPermission.onRequestPermissionFailed();
                        }
                    });
        }
    }

    /**
     * 读取外部存储权限
     */
    public static void readExternalStorage(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        boolean isPermission = rxPermissions
                .isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Same flow as externalStorage, applied to READ_EXTERNAL_STORAGE.
        if (isPermission!=false) {
            requestPermission.onRequestPermissionSuccess();
        } else {
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean==true) {
                            Log.e("TAG", "请求读取存储权限成功");
                            requestPermission.onRequestPermissionSuccess();
                        } else {
                            requestPermission.onRequestPermissionFailed();
                        }
                    });
        }
    }


    /**
     * 请求录音权限
     */
    public static void recordAudio(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        boolean isPermission = rxPermissions
                .isGranted(Manifest.permission.RECORD_AUDIO);
        if (isPermission!=false) {
            requestPermission.onRequestPermissionSuccess();
        } else {
            rxPermissions
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(aBoolean -> {
                        if (aBoolean==true) {
                            Log.e("TAG", "请求成功");
                            requestPermission.onRequestPermissionSuccess();
                        } else {
                            requestPermission.onRequestPermissionFailed();
                        }
                    });
        }
    }


    /**
     * 判断请求列表中的权限是否全部通过
     *
     * @param permissions list of requested permissions
     * @return boolean true-所有权限都通过 ；false-有一个或多个未通过
     */
    public static boolean isGetPermission(Activity context, String... permissions) {
        // Stays false on every early return; only the path where every permission passes returns
        // true.
        boolean isGetPermission = false;//false-默认 代表未全部通过权限认证

        // File.mkdir creates one level only, so the JETPET folder is made first and the Cache and
        // Img folders inside it afterwards.
        File file = new File(Environment.getExternalStorageDirectory() + "/JETPET/" + File.separator);
        if (!file.exists()) {
            file.mkdir();
        }
        File fileCache = new File(Environment.getExternalStorageDirectory() + "/JETPET/Cache/" + File.separator);
        if (!fileCache.exists()) {
            fileCache.mkdir();
        }
        File fileImg = new File(Environment.getExternalStorageDirectory() + "/JETPET/Img/" + File.separator);
        if (!fileImg.exists()) {
            fileImg.mkdir();
        }
        //没有需要权限
        if (permissions.length == 0) {
            Log.e("TAG","请求失败");
            type=0;
            requestPermissionList(context);
            return isGetPermission;
        }

        // Stops at the first permission that is not granted. For example, with WRITE granted and
        // READ denied, the second check triggers the request and returns false without checking
        // further.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e("TAG","请求失败");
                // Clearing type first lets requestPermissionList show its settings dialog even if
                // an earlier denial left the flag set.
                type=0;
                requestPermissionList(context);
                return isGetPermission;
            }
        }
        Log.e("TAG","请求成功");
        return true;
    }

    public static void requestPermissionList(Activity activity) {
        RxPermissions rxPermission = new RxPermissions(activity);
        // requestEach emits one Permission per name, so with both storage permissions denied, call
        // runs twice.
        rxPermission.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            Log.e("TAG","has permission");
                        } else {
                            Log.e("TAG","no permission");
                            // The first denial opens the dialog and sets type to 1, so a second
                            // denial in the same batch shows no second dialog; either button
                            // resets type to 0.
                            if(type==0){
                                type=1;
                                DialogUtils.getInstance().showToastDialog(activity, "没有访问设备文件照片权限!\n确定去设置界面打开权限吗？", new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        type=0;
                                        // Constructs PermissionPageUtils with the activity and the
                                        // app's package name; the object is not kept.
                                        new PermissionPageUtils(activity,
                                                AppUtils.getPackageName(activity));
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {
                                        type=0;
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * 请求权限单个请求方法
     *
     * @param activity
     * @param permission 请求单个权限 如 Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @param action1
     */
    public static void requestPermissionSingle(Activity activity, String permission, Action1<Permission> action1) {
        // action1 receives the Permission result for this one name, granted or denied.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.requestEach(permission).subscribe(action1);
    }

    /**
     * 请求权限单个请求方法，无回调
     */
    public static void requestPermissionSingle(Activity activity, String permission) {
        RxPermissions permissions = new RxPermissions(activity);
        // Shows the system prompt and discards the granted result.
        permissions.request(permission).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isPermission) {
            }
        });
    }
}
