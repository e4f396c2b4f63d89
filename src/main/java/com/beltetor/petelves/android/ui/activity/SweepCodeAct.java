/*
 * Runs a camera scanner whose decoded text, or text typed on a manual-entry screen, goes back to
 * the caller as RESULT_OK with the "codedContent" extra. onResume checks the camera permission,
 * then builds the beep and camera managers and opens the camera, either at once when the preview
 * surface already exists or later from surfaceCreated. Opening the camera also creates MainHandler
 * with this activity as its ScanView; getHandler and initCrop expose the handler and the crop
 * rectangle, and a decoded string arrives in checkResult. onPause releases all of these, so each
 * resume rebuilds them.
 */
package com.beltetor.petelves.android.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.http.rx.RxPermission;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.zbarcode.camera.CameraManager;
import com.beltetor.petelves.android.zbarcode.decode.MainHandler;
import com.beltetor.petelves.android.zbarcode.utils.BeepManager;

import java.io.IOException;

/**
 * 扫码：相机预览中解出条码/二维码，或手动输入条码（EditCodeActivity），
 * 以 RESULT_OK 和 "codedContent" 返回给打开它的页面。
 * "type"：1 扫码（付款码或商品条码），2 扫描新商品的条码。
 */
public class SweepCodeAct extends BaseActivity implements SurfaceHolder.Callback, MainHandler.ScanView {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.sv_preview)
    SurfaceView sv_preview;
    @BindView(R.id.tv_scanHint)
    TextView tv_scanHint;
    @BindView(R.id.tv_inputBtn)
    TextView tv_inputBtn;

    /**
     * 手动输入条码
     */
    public static final int RETURN_EDIT_CODE = 100;

    /**
     * Rebuilt in each onResume that has the camera permission and closed and nulled in onPause;
     * initCamera returns early while it is null.
     */
    private CameraManager mCameraManager;
    /**
     * Exists only while the camera is open, so getHandler returns null before the camera opens,
     * after a failed open and after onPause.
     */
    private MainHandler mainHandler;
    private BeepManager beepManager;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to choose between
     * opening the camera directly and waiting for the callback.
     */
    private boolean hasSurface = false;
    /**
     * Once set it stays true for the life of the activity, so after a refusal only the hint text
     * and manual input remain.
     */
    private boolean isRequestedPermission = false;

    @Override
    protected int initRootView() {
        return R.layout.lay_sweep_code;
    }

    @Override
    protected void initTitle() {
        // A missing "type" defaults to 1, so only an explicit 2 gets the product-barcode title.
        if (getIntent().getIntExtra("type", 1) == 2) {
            tv_act_title.setText("扫描商品条码");
        } else {
            tv_act_title.setText("扫一扫");
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission no camera object is created, so onPause finds all three managers
        // null and only removes the surface callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            tv_scanHint.setText("没有相机权限，请开启相机权限或手动输入");
            // 只申请一次，拒绝后不再反复弹出
            if (!isRequestedPermission) {
                isRequestedPermission = true;
                RxPermission.requestPermissionSingle(this, Manifest.permission.CAMERA);
            }
            return;
        }
        tv_scanHint.setText("将条码/二维码放入框内，即可自动扫描");
        // Both managers are created anew here because onPause released and nulled the previous
        // ones.
        beepManager = new BeepManager(this);
        mCameraManager = new CameraManager(getApplication());
        SurfaceHolder holder = sv_preview.getHolder();
        // When the activity comes back from a pause with its surface intact, surfaceCreated does
        // not fire again, so the camera must be opened here.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // 先停解码，再关相机
        if (mainHandler != null) {
            // Quitting the handler synchronously before closing the driver means decoding has
            // stopped before the camera it reads from is closed.
            mainHandler.quitSynchronously();
            mainHandler = null;
        }
        if (mCameraManager != null) {
            mCameraManager.closeDriver();
            mCameraManager = null;
        }
        if (beepManager != null) {
            beepManager.releaseRing();
            beepManager = null;
        }
        // onResume adds this callback again on the next resume, so leaving it registered while no
        // surface exists would register the activity twice.
        if (!hasSurface) {
            sv_preview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        if (mCameraManager == null) {
            return;
        }
        try {
            mCameraManager.openDriver(holder);
            // One handler per open camera; onPause nulls it so the next successful open creates a
            // fresh one.
            if (mainHandler == null) {
                mainHandler = new MainHandler(this, mCameraManager);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            tv_scanHint.setText("无法打开相机，请手动输入");
        }
    }

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * 扫描框
     */
    public Rect initCrop() {
        // The crop rectangle comes from the CameraManager built in the latest onResume.
        return mCameraManager.getFramingRect();
    }

    /**
     * 解码成功
     */
    public void checkResult(String result) {
        if (beepManager != null) {
            beepManager.playBeepSoundAndVibrate();
        }
        // The text is trimmed first, so " 123 " reaches the caller as "123".
        returnCode(result.trim());
    }

    private void returnCode(String code) {
        Intent intent = new Intent();
        // Both the scan path and the manual-entry path end here, so the caller reads a single
        // extra in either case.
        intent.putExtra("codedContent", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled manual entry, or one without data, leaves this screen open for scanning.
        if (requestCode == RETURN_EDIT_CODE && resultCode == RESULT_OK && data != null) {
            returnCode(data.getStringExtra("code"));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard ensures a repeated surfaceCreated without a surfaceDestroyed in between opens
        // the camera only once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here; closing the camera is left to onPause.
        hasSurface = false;
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_inputBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Closes the screen through AppManager without calling setResult here.
                AppManager.getInstance().finishActivity(SweepCodeAct.class);
                break;
            case R.id.tv_inputBtn:
                // The manual screen's answer comes back through onActivityResult under
                // RETURN_EDIT_CODE.
                startActivityForResult(new Intent(this, EditCodeActivity.class), RETURN_EDIT_CODE);
                break;
        }
    }
}
