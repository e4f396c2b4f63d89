/*
 * Scans barcodes with the device camera, looks each code up on the server and collects the
 * matching goods into an editable list that is then submitted as one stock-in record. onResume
 * checks the camera permission, starts the scan-line animation and opens the camera, either at
 * once or from surfaceCreated once the preview surface exists. A decoded code arrives in
 * checkResult, which beeps and then calls getGoodsDatas; the camera is reopened about two seconds
 * later. The list mList is the shared state: scans add to it, row buttons edit it, the picker
 * screen replaces it, and submitting posts it and then clears it after approval.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.WarehousingAda;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.ui.entity.Goods;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.StockInJson;
import com.beltetor.petelves.android.ui.entity.StockOutOk;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.AppUtils;
import com.beltetor.petelves.android.utils.AsyncTaskExecutor;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.PermissionPageUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.zbarcode.camera.CameraManager;
import com.beltetor.petelves.android.zbarcode.decode.MainHandler;
import com.beltetor.petelves.android.zbarcode.utils.BeepManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description: 批量入库
 */

public class BulkWarehousingAct extends BaseActivity implements WarehousingAda.OnItemClickListener, SurfaceHolder.Callback,
        MainHandler.ScanView {
    /**
     * Preview surface; its holder is what initCamera hands to CameraManager.openDriver, and the
     * activity registers itself on it as the SurfaceHolder callback.
     */
    @BindView(R.id.preview_view)
    SurfaceView scanPreview;
    //二维码扫描       一维码扫描：zxing包
    @BindView(R.id.capture_container)
    LinearLayout scanContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;

    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.fl_view)
    RelativeLayout fl_view;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.ll_nullJurisdictionView)
    LinearLayout ll_nullJurisdictionView;
    /**
     * Created lazily by the first setAdapter call that sees a non-empty list, and kept for the
     * life of the activity even when the list later becomes empty.
     */
    private WarehousingAda mAdapter;
    /**
     * The current stock-in selection, one entry per goods_id. It is never reassigned: scans, row
     * edits, the picker result and a successful submit all change it in place, followed by
     * setAdapter or notifyDataSetChanged.
     */
    private List<AddGoods> mList = new ArrayList<AddGoods>();
    /**
     * Holds the launch extras after initTitle, and is replaced by a fresh Bundle each time the
     * picker is opened from tv_act_btn.
     */
    Bundle bundle;
    /**
     * 增删商品数量的部分数量
     */
    public static final int ADD_AND_REDUCE_GOODS_NUM = 1;
    /**
     * 商品的最小数量
     */
    public static final int MIN_GOODS_NUM = 1;
    /**
     * 商品的最大数量
     */
    public static final int MAX_GOODS_NUM = 99;

    /**
     * 条码列表
     */
    public static final int RETURN_CODE_LIST = 1000;
    private SurfaceHolder mSurfaceHolder;   //声明SurfaceHolder对象
    @Override
    protected int initRootView() {
        // Layout holding both the scanner preview and the list of scanned goods.
        return R.layout.lay_bulk_warehousing;
    }

    @Override
    protected void initTitle() {
        // The title button labelled "选择" opens WarehousingOptionsAct (see onClick), whose result
        // replaces the whole list.
        bundle = getIntent().getExtras();
        tv_act_title.setText("批量入库");
        tv_act_btn.setText("选择");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Both surface flags start false, so the first onResume registers the SurfaceHolder
        // callback and waits for surfaceCreated instead of opening the camera without a surface.
        hasSurface = false;
        isHasSurface = false;
        // The BeepManager is created only here; releaseCamera sets it to null in onPause and
        // nothing recreates it, so after the first pause checkResult falls back to its 100 ms
        // delay.
        beepManager = new BeepManager(BulkWarehousingAct.this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 这里处理从其它页面返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class still sees every result; only RETURN_CODE_LIST is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RETURN_CODE_LIST:
                //这里处理从列表页返回的数据
                if (-1 == resultCode) {
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                    // The earlier contents have just been cleared, so the "resultList" extra
                    // becomes the whole selection rather than being merged with it.
                    mList.addAll((Collection<? extends AddGoods>) data.getSerializableExtra("resultList"));
                    setAdapter();
                }
                break;
        }
    }

    /**
     * Decode handler tied to the open camera: built at the end of a successful initCamera, quit
     * and cleared at the start of initCamera and in releaseCamera, so it is null while the camera
     * is closed.
     */
    private MainHandler mainHandler;

    /**
     * Returns null whenever the camera is not running, for example after onPause or after
     * initCamera failed.
     */
    public Handler getHandler() {
        return mainHandler;
    }

    private BeepManager beepManager;
    /**
     * Applied to both the left and right channels of the beep MediaPlayer in initBeepSound.
     */
    private static final float BEEP_VOLUME = 0.10f;

    private static final long VIBRATE_DURATION = 200L;

    /**
     * Entry point for a decoded code. The lookup is posted on mainHandler after the beep's
     * duration, or after 100 ms once beepManager has been released, and the text is trimmed so
     * surrounding whitespace never reaches the goods_no parameter.
     */
    public void checkResult(final String result) {
        playBeepSoundAndVibrate();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activityResult(result.trim());
            }
        }, beepManager != null ? beepManager.getTimeDuration() : 100);
    }

    /**
     * Skipped once the activity is finishing. Otherwise it starts the server lookup, then a
     * background thread sleeps 2000 ms and calls initCamera(mHolder) on the UI thread, which quits
     * the current MainHandler and builds a new one for the next scan.
     */
    private void activityResult(final String result) {
        if (!isFinishing()) {
            getGoodsDatas(result);
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        sleep(2000);
                        runOnUiThread(new Runnable() {//转UI线程
                            @Override
                            public void run() {
                                initCamera(mHolder);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                ;
            }.start();
        }
    }

    /**
     * Returns the CameraManager framing rectangle, the area of the preview used as the scan
     * window; it reads mCameraManager directly, so it needs the camera manager created in
     * onResume.
     */
    public Rect initCrop() {
        CameraManager cameraManager = mCameraManager;
        System.out.println("相机尺寸==============" + cameraManager.getCameraResolution().x + "----y" + cameraManager.getCameraResolution().y);

        cameraManager.getCameraResolution();

        Rect rect = cameraManager.getFramingRect();

        return rect;
    }

    /**
     * 获取商品信息
     */
    public void getGoodsDatas(final String no) {
        // Does nothing at all when there is no network. The response status picks the branch: 200
        // adds or increments a row, 400 offers to create the goods, 403 forces a new login, and
        // any other status is ignored.
        if (SystemUtil.isNetworkConnect(BulkWarehousingAct.this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("goods_no", no);
            RetrofitManager.createService(UserApiService.class)
                    .getGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Goods>())
                    .compose(TransformUtils.<Goods>defaultSchedulers())
                    .compose(bindToLifecycle())//管理声明周期
                    .subscribe(new ProgressSubscriber<Goods>(new SubscriberOnNextListener<Goods>() {

                        @Override
                        public void onNext(Goods bean) {
                            if (200 == bean.getStatus()) {
                                // Goods of type "服务类" are refused here, so no service goods ever
                                // enter the list by scanning.
                                if ("服务类".equals(bean.getContent().getGoods_type())) {
                                    CustomToast.INSTANCE.showToast(BulkWarehousingAct.this, "服务类商品不可以入库");
                                } else {
                                    // A new row starts with quantity 1 and is marked as selected;
                                    // category name, parent name and the is_bulk flag come from
                                    // the nested category object.
                                    AddGoods entity = new AddGoods();
                                    entity.setGoods_id(bean.getContent().getGoods_id());
                                    entity.setGoods_no(bean.getContent().getGoods_no());
                                    entity.setName(bean.getContent().getName());
                                    entity.setIn_price(bean.getContent().getIn_price());
                                    entity.setPic(bean.getContent().getPic());
                                    entity.setNum(1);
                                    entity.setIsSelection(1);
                                    entity.setGoods_type(bean.getContent().getGoods_type());
                                    entity.setCategory_name(bean.getContent().getCategory().getName());
                                    entity.setCategory_parent_name(bean.getContent().getCategory().getParent_name());
                                    entity.setSpec(bean.getContent().getSpec());
                                    entity.setIs_bulk(bean.getContent().getCategory().getIs_bulk());
                                    // Rows are matched by goods_id, so scanning the same code
                                    // three times yields one row with quantity 3, not three rows.
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (bean.getContent().getGoods_id() == mList.get(i).getGoods_id()) {
                                            if (mList.get(i).getNum() > MAX_GOODS_NUM) {
                                                CustomToast.INSTANCE.showToast(BulkWarehousingAct.this, "同种商品最多入库" + MAX_GOODS_NUM + "个");
                                            }
                                            mList.get(i).setNum(mList.get(i).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                                            setAdapter();
                                            // 已有的商品只加数量，不再重复添加
                                            return;
                                        }
                                    }
                                    // New goods go to index 0, so the most recent scan shows at
                                    // the top of the list.
                                    mList.add(0, entity);
                                    setAdapter();
                                }
                            } else if (400 == bean.getStatus()) {
                                // isCurrentShow keeps repeated 400 results from opening several
                                // dialogs at once; either dialog button sets it back to true.
                                if (isCurrentShow) {
                                    isCurrentShow = false;
                                    DialogUtils.getInstance().showToastDialog(BulkWarehousingAct.this, "未找到该商品条码是否添加商品？", new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> dataList) {
                                            isCurrentShow = true;
                                            Intent intent = new Intent(BulkWarehousingAct.this, NewProductsAct.class);
                                            // Opens the new-goods screen with form 2, a title and
                                            // the scanned code, so the unknown barcode can be
                                            // registered there.
                                            intent.putExtra("form", 2);
                                            intent.putExtra("title", "新增商品");
                                            intent.putExtra("barcodeno", no);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> dataList) {
                                            isCurrentShow = true;
                                        }
                                    });
                                }
                            } else if (403 == bean.getStatus()) {
                                // A 403 clears the stored login info before jumping to the login
                                // screen.
                                PreferencesUtils.clearInfo(BulkWarehousingAct.this);
                                AppManager.getInstance().jumpActivity(BulkWarehousingAct.this, LoginInAct.class, null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures only show a toast; the list is left as
                            // it was.
                            CustomToast.INSTANCE.showToast(BulkWarehousingAct.this, "查找商品失败!请重试");
                        }

                    }, BulkWarehousingAct.this, getString(R.string.web_loading), false));
        }
    }

    /**
     * Keeps the empty view and the list view in step with mList. The counter shows the number of
     * distinct rows, not the total quantity: rows with quantities 3 and 5 show "2".
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            tv_selNum.setText(String.valueOf(mList.size()));
            null_view.setVisibility(View.GONE);
            fl_view.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set up once; later calls only notify the existing
            // adapter of changes.
            if (null == mAdapter) {
                //创建布局管理
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                //创建适配器，并且设置
                mAdapter = new WarehousingAda(this, DensityUtil.getWindowWidth(this), mList, false);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setLoadState(mAdapter.LOADING_END);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // On an empty list the adapter is kept and only hidden, so a later non-empty call
            // takes the notifyDataSetChanged path.
            null_view.setVisibility(View.VISIBLE);
            fl_view.setVisibility(View.GONE);
            tv_selNum.setText("0");
        }
    }

    /**
     * 二维码部分
     */

    private CameraManager mCameraManager;
    /**
     * True while no "goods not found" dialog is open; guards the 400 branch of getGoodsDatas.
     */
    private boolean isCurrentShow = true;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Set in onResume from the ringer mode; checked both when the player is built and each time a
     * beep would play.
     */
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Tracks whether the preview surface currently exists: set in surfaceCreated, cleared in
     * surfaceDestroyed, and read by onResume and onDestroy.
     */
    private boolean isHasSurface = false;
    /**
     * Set once the camera permission is confirmed in onResume; surfaceCreated opens the camera
     * only when it is true.
     */
    private boolean isOpenCamera = false;

    private SurfaceHolder mHolder;

    /**
     * Rebuilds the whole scanner on each resume, because onPause releases the handler, the beep
     * manager and the camera manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "AppUtils.getPackageName(mActivity)====" + AppUtils.getPackageName(this));
        PackageManager pm = getPackageManager();
        // Checks the permission through PackageManager for this package; without it only the
        // no-permission view is shown and no camera or sound is set up.
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.CAMERA", AppUtils.getPackageName(this)));
        if (permission) {
            Log.e("TAG", "有这个权限");
            ll_nullJurisdictionView.setVisibility(View.GONE);
            // The animation object is built off the UI thread and only started through
            // runOnUiThread, since view animations must run on the UI thread.
            AsyncTaskExecutor.getInstance().executeNow(new Runnable() {

                @Override
                public void run() {
                    // 扫描线从x,y开始绘制
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.93f);
                    // 设置扫描线移动参数
                    animation.setDuration(1000);
                    // -1 is Animation.INFINITE; with RESTART the line jumps back to the top and
                    // sweeps down from 0 to 0.93 of the parent height every 1000 ms.
                    animation.setRepeatCount(-1);
                    animation.setRepeatMode(Animation.RESTART);

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 启动移动动画
                            scanLine.startAnimation(animation);
                        }
                    });
                }
            });
            isOpenCamera = true;
            if (isOpenCamera) {
                mHolder = scanPreview.getHolder();
                // A new CameraManager is needed on every resume because releaseCamera sets the
                // previous one to null.
                mCameraManager = new CameraManager(this.getApplication());
                // If the surface survived the pause the camera opens now; otherwise opening waits
                // for surfaceCreated via the callback registered below.
                if (isHasSurface) {
                    initCamera(mHolder);
                } else {
                    mHolder.addCallback(this);
                    mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }
            }
            decodeFormats = null;
            characterSet = null;

            playBeep = true;
            AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Silent and vibrate ringer modes turn the scan beep off; vibration is still enabled
            // below.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            // Builds the MediaPlayer only if beeping is on and no player exists yet, so repeated
            // resumes reuse it.
            initBeepSound();
            vibrate = true;
        } else {
            Log.e("TAG", "没有这个权限");
            // Shown instead of the scanner; tapping it offers to open the app's permission
            // settings.
            ll_nullJurisdictionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // The camera and decode handler are released before the base class pauses, and the scan
        // line is stopped and hidden.
        releaseCamera();
        super.onPause();
        if (scanLine != null) {
            scanLine.clearAnimation();
            scanLine.setVisibility(View.GONE);
        }
    }

    /**
     * 释放参数资源
     */
    private void releaseCamera() {
        // The decode handler is quit before the camera driver is closed, so decoding stops before
        // the camera goes away.
        if (mainHandler != null) {
            mainHandler.quitSynchronously();
            mainHandler = null;
        }
        if (beepManager != null) {
            beepManager.releaseRing();
            beepManager = null;
        }
        if (mCameraManager != null) {
            mCameraManager.closeDriver();
            mCameraManager = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is removed only when no surface is currently recorded as existing.
        if (!isHasSurface) {
            SurfaceHolder surfaceHolder = scanPreview.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * 打开sufaceHolder
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Any running decode handler is stopped first, so at most one MainHandler exists after
        // this call.
        if (mainHandler != null) {
            mainHandler.quitSynchronously();
        }
        mainHandler = null;
        try {
            // If mCameraManager is null here, for example when the 2 s reopen timer fires after
            // onPause, the NullPointerException is caught by the RuntimeException branch below and
            // mainHandler stays null.
            mCameraManager.openDriver(surfaceHolder);

            //构造好可以对焦的参数
            Rect focusRect = new Rect(-1000, -1000, -400, 1000);
            Camera.Parameters parameters = mCameraManager.getCamera().getParameters();
            // Focus areas are set only on cameras that report support for at least one; the
            // parameters are written back in any case.
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(focusRect, 1000));
                parameters.setFocusAreas(focusAreas);
            }
            mCameraManager.getCamera().setParameters(parameters);

            if (mainHandler == null) {
                // Built only after the camera is open and configured, so the decode loop always
                // starts on a ready camera.
                mainHandler = new MainHandler(this, mCameraManager);
            }
        } catch (IOException ioe) {
        } catch (RuntimeException e) {
            // An unavailable camera lands here and leaves mainHandler null, so no decoding happens
            // until a later successful initCamera.
            e.printStackTrace();
            // 获取不到摄像头资源
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only after permission was confirmed, and only once per surface lifetime
        // thanks to the isHasSurface flag.
        if (isOpenCamera) {
            if (!isHasSurface) {
                isHasSurface = true;
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for a new surface instead of opening the camera on a
        // destroyed one.
        isHasSurface = false;

    }

    private MediaPlayer mediaPlayer;

    /**
     * Uses the music stream so the hardware volume keys adjust the beep; the raw resource is read
     * through its file descriptor, which is closed right after being handed to the player.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            // 读取音频文件
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.qrcode);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // If loading or preparing fails the player is dropped, so later scans vibrate
                // without sound.
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start() plays the sound from the beginning
            // again.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Sound requires both the flag and a prepared player; vibration lasts VIBRATE_DURATION, 200
     * ms.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    public void onStop() {

        super.onStop();

    }

    @Override
    public void onItemClick(View view, final int position) {
        // Dispatches on the id of the row child that was tapped; position indexes mList directly.
        switch (view.getId()) {
            case R.id.iv_addBtn://加号
                // The plus button adds ADD_AND_REDUCE_GOODS_NUM with no upper bound applied in
                // this path.
                mList.get(position).setNum(mList.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_reduceBtn://减号
                // The minus button only subtracts while the quantity is above MIN_GOODS_NUM.
                if (mList.get(position).getNum() > MIN_GOODS_NUM) {
                    mList.get(position).setNum(mList.get(position).getNum() - ADD_AND_REDUCE_GOODS_NUM);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.et_num://数量
                // Quantities of "服务类" goods cannot be typed in; only a toast is shown.
                if ("服务类".equals(mList.get(position).getGoods_type())) {
                    CustomToast.INSTANCE.showToast(this, "服务类商品一次只可购买一个");
                } else {
                    // is_bulk 1 marks goods sold by weight, which get the "money" input style
                    // instead of "number"; both dialogs start from the current quantity formatted
                    // by StringUtils.formatStr.
                    if (mList.get(position).getIs_bulk() == 1) {//重量类
                        DialogUtils.getInstance().showAllInputEditTextDialog(this, "请输入入库 “" + mList.get(position).getName() + "” 的数量",
                                "money", StringUtils.formatStr(mList.get(position).getNum()), new DialogUtils.DialogTwoBtnClickListener() {

                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        // The first entry is parsed as a double and stored only if
                                        // it differs from the current quantity; an empty or
                                        // non-numeric entry makes parseDouble throw
                                        // NumberFormatException.
                                        if (dataList.size() > 0) {
                                            if (mList.get(position).getNum() != Double.parseDouble(dataList.get(0))) {
                                                if (mList.get(position).getNum() != Double.parseDouble(dataList.get(0))) {
                                                    mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {

                                    }
                                });
                    } else {//非重量类
                        DialogUtils.getInstance().showAllInputEditTextDialog(this, "请输入入库 “" + mList.get(position).getName() + "” 的数量",
                                "number", StringUtils.formatStr(mList.get(position).getNum()), new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        // Same parsing and update rule as the weighed-goods
                                        // branch, for goods counted in whole units.
                                        if (dataList.size() > 0) {
                                            if (mList.get(position).getNum() != Double.parseDouble(dataList.get(0))) {
                                                if (mList.get(position).getNum() != Double.parseDouble(dataList.get(0))) {
                                                    mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {

                                    }
                                });
                    }
                }
                break;
            case R.id.iv_delBtn://删除商品
                // The slide-out row menu is closed before the confirmation dialog appears.
                recyclerView.closeMenu();
                DialogUtils.getInstance().showToastDialog(this, "确定删除 “" + mList.get(position).getName() + "” ?", new DialogUtils.DialogTwoBtnClickListener() {

                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // After removal setAdapter handles the list becoming empty by switching to
                        // the empty view.
                        mList.remove(position);
                        setAdapter();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.et_pici:
                // The batch number is free text and is stored as entered; it is sent with the row
                // as product_batch.
                DialogUtils.getInstance().showAllInputEditTextDialog(this, "请输入“" + mList.get(position).getName() + "”的批次号",
                        "text", mList.get(position).getProduct_batch(),
                        new DialogUtils.DialogTwoBtnClickListener() {

                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                if (dataList.size() > 0) {
                                    mList.get(position).setProduct_batch(dataList.get(0));
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * 获取入库内容
     */
    public void getContensDatas() {
        // Builds the stock-in JSON from every row. A row with quantity 3.0 and in_price 2.5 sends
        // num "3.0", price "2.5" and amount "7.5"; adding a row of 2.0 at 4.0 makes the table
        // amount "15.5".
        if (SystemUtil.isNetworkConnect(BulkWarehousingAct.this)) {
            double AllAmount = 0;
            List<StockInJson.StockInfoBean> list = new ArrayList<StockInJson.StockInfoBean>();
            list.clear();
            for (int i = 0; i < mList.size(); i++) {
                StockInJson.StockInfoBean info = new StockInJson.StockInfoBean();
                info.setPrice(String.valueOf(mList.get(i).getIn_price()));
                info.setGoods_id(String.valueOf(mList.get(i).getGoods_id()));
                info.setAmount(String.valueOf(mList.get(i).getNum() * mList.get(i).getIn_price()));
                info.setNum(String.valueOf(mList.get(i).getNum()));
                info.setProduct_batch(mList.get(i).getProduct_batch());
                Log.e("TAG", "getIn_price==" + mList.get(i).getIn_price());
                AllAmount += mList.get(i).getNum() * mList.get(i).getIn_price();
                list.add(info);
            }
            StockInJson mStockInJson = new StockInJson();
            StockInJson.TableInfoBean table_info = new StockInJson.TableInfoBean();
            table_info.setAmount(String.valueOf(AllAmount));
            // Every submission from this screen is flagged as a batch stock-in with is_batch "1".
            table_info.setIs_batch("1");
            mStockInJson.setTable_info(table_info);
            mStockInJson.setStock_info(list);
            Log.e("TAG", "json===" + new Gson().toJson(mStockInJson));
            // The body is sent as raw UTF-8 JSON rather than form fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mStockInJson));
            RetrofitManager.createService(UserApiService.class)
                    .postStockIN(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc<StockOutOk>())
                    .compose(TransformUtils.<StockOutOk>defaultSchedulers())
                    .compose(bindToLifecycle())//管理声明周期
                    .subscribe(new ProgressSubscriber<StockOutOk>(new SubscriberOnNextListener<StockOutOk>() {

                        @Override
                        public void onNext(final StockOutOk bean) {
                            // The record is posted before the user confirms; when
                            // BaseApplication.interfaceState accepts the response, confirming only
                            // sends the approval for the returned table id.
                            if (BaseApplication.getInstance().interfaceState(BulkWarehousingAct.this, bean.getStatus(), bean.getMsg())) {
                                DialogUtils.getInstance().showToastDialog(BulkWarehousingAct.this, "确定入库吗?", new DialogUtils.DialogTwoBtnClickListener() {

                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        getStockOutOk(bean.getTable_id());

                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {

                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(BulkWarehousingAct.this, "入库失败!请重试");
                        }

                    }, BulkWarehousingAct.this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 获取入库状态同意
     */
    public void getStockOutOk(int id) {
        if (SystemUtil.isNetworkConnect(BulkWarehousingAct.this)) {
            Log.e("TAG", "id==" + id);
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            params.put("state", 1);
            RetrofitManager.createService(UserApiService.class)
                    .putStockINOK(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<NullData>())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(bindToLifecycle())//管理声明周期
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {

                        @Override
                        public void onNext(final NullData bean) {
                            if (BaseApplication.getInstance().interfaceState(BulkWarehousingAct.this, bean.getStatus(), bean.getMsg())) {
                                if (mList.size() > 0){
                                    mList.clear();
                                }
                                setAdapter();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(BulkWarehousingAct.this, "入库失败!请重试");
                        }

                    }, BulkWarehousingAct.this, getString(R.string.web_loading), true));
        }
    }


    /**
     * ButterKnife routes these four views here; each case below handles one of them.
     */
    @OnClick({R.id.tv_nextStepBtn, R.id.iv_backBtn, R.id.tv_act_btn, R.id.ll_nullJurisdictionView})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_nullJurisdictionView://没权限，点击跳转到权限
                DialogUtils.getInstance().showToastDialog(this, "没有访问相机权限!\n确定去设置界面打开权限吗？", new DialogUtils.DialogTwoBtnClickListener() {

                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // Constructing PermissionPageUtils with this activity and the package name
                        // is the whole action of the confirm button.
                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(BulkWarehousingAct.this, AppUtils.getPackageName(BulkWarehousingAct.this));
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.iv_backBtn:
                // The activity is finished through AppManager rather than by calling finish
                // directly.
                AppManager.getInstance().finishActivity(BulkWarehousingAct.class);
                break;
            case R.id.tv_nextStepBtn:
                // Submitting needs at least one row; an empty list only shows a toast.
                if (mList.size() > 0) {
                    getContensDatas();
                } else {
                    CustomToast.INSTANCE.showToast(this, "未选择商品");
                }
                break;
            case R.id.tv_act_btn:
                intent = new Intent(this, WarehousingOptionsAct.class);
                bundle = new Bundle();
                // mList is an ArrayList, so the cast holds; the picker receives the current rows
                // under "list" and its result comes back through onActivityResult with
                // RETURN_CODE_LIST.
                bundle.putSerializable("list", (Serializable) mList);
                intent.putExtras(bundle);
                startActivityForResult(intent, RETURN_CODE_LIST);
                break;
        }
    }
}
