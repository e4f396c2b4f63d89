package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.utils.AppManager;

import java.io.File;

/**
 * Splash screen shown at launch; it creates the app's storage folders and then moves on to the
 * main screen, or to the sign-in screen for a user who is not signed in, after a fixed delay.
 */
public class StartAct extends BaseActivity {

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        setSwipeBackEnable(false);
        return R.layout.start_lay;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Each folder is created with mkdir, not mkdirs, so Cache and Img can only be made once
        // the JETPET folder above them exists; keep this order.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + "JETPET/" + File.separator);
        if (!file.exists()) {
            file.mkdir();
        }

        File newfile = new File(Environment.getExternalStorageDirectory() + "/" + "JETPET/Cache/" + File.separator);
        if (!newfile.exists()) {
            newfile.mkdir();
        }


        File logoimg = new File(Environment.getExternalStorageDirectory() + "/" + "JETPET/Img/" + File.separator);
        if (!logoimg.exists()) {
            logoimg.mkdir();
        }

        // Show the splash screen for three seconds before leaving
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For a user who is not signed in, isSignIn opens the sign-in screen instead.
                if (BaseApplication.isSignIn(StartAct.this)) {
                    AppManager.getInstance().jumpActivity(StartAct.this, MainActivity.class, null);
                }

                // Runs in both branches, so the splash never stays on screen after the three
                // seconds.
                AppManager.getInstance().finishActivity(StartAct.class);
            }
        }, 3000);
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {

    }
}
