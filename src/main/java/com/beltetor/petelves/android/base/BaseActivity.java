/*
 * Base for the app's screens. onCreate sets the layout from initRootView, binds views, registers
 * with AppManager and calls the four init hooks in a fixed order, and onDestroy undoes the
 * registration, the printer socket and the binding. Network helpers build a parameter map, call
 * UserApiService through RetrofitManager and pass status and msg to
 * BaseApplication.interfaceState. Login chains the account save, the permission request and entry
 * to MainActivity. The printer helpers match the stored printer index against the order of the
 * paired-device list and track the open socket in mPrinterSocket.
 */
package com.beltetor.petelves.android.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.Jurisdiction;
import com.beltetor.petelves.android.ui.entity.Login;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AndroidDownloadManager;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 所有页面的基类：布局与 ButterKnife 绑定、入栈，依次调用 initTitle、initViews、initData、initListener；
 * 另有登录、短信验证码、埋点、列表动画和蓝牙打印机连接等公共方法。
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    // 串口（SPP）服务的 UUID，蓝牙打印机都用它
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Set to this before the init hooks run, so subclasses can use it from initTitle onward.
     */
    protected Context mContext;
    private Unbinder mUnbinder;
    // 当前连接着的打印机
    private BluetoothSocket mPrinterSocket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks its views up in the
        // content.
        setContentView(initRootView());
        mUnbinder = ButterKnife.bind(this);
        // Registered with AppManager here and removed again first thing in onDestroy.
        AppManager.getInstance().addActivity(this);
        mContext = this;
        // The hooks always run in this order, so initViews can rely on the title, and initListener
        // on the views and data already being set up.
        initTitle();
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        // Closes any printer socket this screen still holds before the views are unbound.
        closePrinterSocket();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 布局 id
     */
    protected abstract int initRootView();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public abstract void onClick(View v);

    /**
     * 打印机连接成功后在主线程回调，taskType 是 connectDevice 传入的任务类型
     */
    public abstract void onConnected(BluetoothSocket socket, int taskType);

    /**
     * 是否允许侧滑返回；没有侧滑库，所以什么也不做
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    /**
     * 拍一张照片（裁剪、压缩），结果在 onActivityResult 的 PictureConfig.CHOOSE_REQUEST
     */
    public void openCamera(List<LocalMedia> selectList) {
        // The list passed in is handed to the picker as already selected media. openGallery uses
        // the same request code, so onActivityResult handles camera and gallery results in one
        // branch.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .selectionMedia(selectList)
                .enableCrop(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选一张图片（裁剪、压缩），结果在 onActivityResult 的 PictureConfig.CHOOSE_REQUEST
     */
    public void openGallery(List<LocalMedia> selectList) {
        // Works the same as openCamera but picks from the gallery, with the picker's own theme
        // applied.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .selectionMode(PictureConfig.SINGLE)
                .selectionMedia(selectList)
                .enableCrop(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 把二维码图片下载到 JETPET/Img 目录
     */
    public void downloadQRCode(final Context context, String url) {
        // onPrepare is empty, so the only feedback is a toast when the download ends, showing the
        // saved path or a failure.
        new AndroidDownloadManager(context, url).setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(String path) {
                CustomToast.INSTANCE.showToast(context, "二维码已保存到" + path);
            }

            @Override
            public void onFailed(Throwable throwable) {
                CustomToast.INSTANCE.showToast(context, "二维码保存失败");
            }
        }).download();
    }

    /**
     * 埋点上报：只发送，不关心结果，失败也不提示
     */
    public void getBuryingPoint(String name) {
        sendBuryingPoint(this, name);
    }

    /**
     * Static and package-visible, so callers with only a Context can report. Without a network, it
     * returns before building any request.
     */
    static void sendBuryingPoint(Context context, String name) {
        if (!SystemUtil.isNetworkConnect(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        // Subscribed on the io scheduler. The subscriber ignores the response and any error, so
        // nothing reaches the UI.
        RetrofitManager.createService(UserApiService.class)
                .getAppBuryingPoint(PreferencesUtils.getU_KEY(), params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Null>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Null bean) {
                    }
                });
    }

    /**
     * 列表项依次从下方滑入
     */
    public void initAinm(RecyclerView recyclerView) {
        // The delay is a fraction of the animation's length per item. If the animation lasts 300
        // ms, 0.2 starts each item 60 ms after the one before.
        setItemAnimation(this, recyclerView, 0.2f);
    }

    /**
     * 横向或网格排列的列表项依次滑入（间隔更短）
     */
    public void initGideAinm(RecyclerView recyclerView) {
        setItemAnimation(this, recyclerView, 0.1f);
    }

    static void setItemAnimation(Context context, RecyclerView recyclerView, float delay) {
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(context, R.anim.items_tablay_animation));
        // ORDER_NORMAL animates items in their layout order, first child first.
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(delay);
        recyclerView.setLayoutAnimation(controller);
    }

    /**
     * 获取短信验证码（type：register 注册，find 找回密码），提示服务器返回的 msg
     */
    public void getCode(String phone, String type) {
        // Without a network it returns silently, unlike goToLogin, which shows a toast.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // Errors are passed to HttpResultFunc, results are delivered on the schedulers from
        // TransformUtils, and bindToLifecycle ends the subscription along with the activity, so
        // the callbacks do not run on a destroyed screen.
        RetrofitManager.createService(UserApiService.class).getCode(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.<Null>defaultSchedulers())
                .compose(this.<Null>bindToLifecycle())
                .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        // interfaceState shows msg itself when the request is refused.
                        if (BaseApplication.getInstance().interfaceState(BaseActivity.this, bean.getStatus(), bean.getMsg())) {
                            // On status 200, an empty msg falls back to a fixed "sent" text.
                            CustomToast.INSTANCE.showToast(BaseActivity.this,
                                    StringUtils.isEmpty(bean.getMsg()) ? "已发送" : bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or conversion failure shows a retry toast.
                        CustomToast.INSTANCE.showToast(BaseActivity.this, "获取验证码失败，请重试");
                    }
                }, this, getString(R.string.web_loading_singin), false));
    }

    /**
     * 登录。请求体 mobile_terminal/app_login/：{"phone": 手机号, "pwd": 密码}。
     * 成功后清掉上一个账号的数据，保存本次账号（token 存为 "token"，即 getU_KEY），再取权限存下，
     * 然后打开首页并结束其他页面（登录、注册等）。
     */
    public void goToLogin(final Context context, final String phone, String password) {
        if (!SystemUtil.isNetworkConnect(context)) {
            CustomToast.INSTANCE.showToast(context, getString(R.string.netWorkNO));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", password);
        // Unlike getCode and getJurisdiction, the login call sends no token.
        RetrofitManager.createService(UserApiService.class).postLogin(params)
                .onErrorResumeNext(new HttpResultFunc<Login>())
                .compose(TransformUtils.<Login>defaultSchedulers())
                .compose(this.<Login>bindToLifecycle())
                .subscribe(new ProgressSubscriber<Login>(new SubscriberOnNextListener<Login>() {
                    @Override
                    public void onNext(Login bean) {
                        // Both a 200 status and non-null content are needed; a 200 without content
                        // does nothing.
                        if (BaseApplication.getInstance().interfaceState(context, bean.getStatus(), bean.getMsg())
                                && bean.getContent() != null) {
                            // Saving must come first, because the permission request reads the
                            // token through getU_KEY, and saveAccount has just written it.
                            saveAccount(context, phone, bean.getContent());
                            getJurisdictionAndEnter(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(context, "登录失败，请重试");
                    }
                }, context, getString(R.string.web_loading_singin), true));
    }

    // 保存登录的账号，键与 PreferencesUtils 的 getU_* 对应
    private static void saveAccount(Context context, String phone, Login.ContentBean content) {
        PreferencesUtils.clearInfo(context);
        PreferencesUtils.put(context, "token", content.getToken());
        PreferencesUtils.put(context, "id", content.getBusiness_id());
        PreferencesUtils.put(context, "business_no", content.getBusiness_no());
        PreferencesUtils.put(context, "name", content.getBusiness_name());
        PreferencesUtils.put(context, "employee_name", content.getEmployee_name());
        // Falls back to the typed phone when the server sends an empty one.
        PreferencesUtils.put(context, "phone", StringUtils.isEmpty(content.getPhone()) ? phone : content.getPhone());
        PreferencesUtils.put(context, "images", content.getImages());
        PreferencesUtils.put(context, "linkman", content.getLinkman());
        PreferencesUtils.put(context, "linkphone", content.getLinkphone());
        PreferencesUtils.put(context, "region", content.getRegion());
        PreferencesUtils.put(context, "address", content.getAddress());
        PreferencesUtils.put(context, "qr_code", content.getQr_code());
        PreferencesUtils.put(context, "qr_code_applets", content.getQr_code_applets());
        // Turned into text with String.valueOf, so a value of 12 becomes "12".
        PreferencesUtils.put(context, "msg_id", String.valueOf(content.getMsg_id()));
    }

    // 取当前账号的权限存下后进入首页；取权限失败也进入首页（各功能按没有权限处理）
    private void getJurisdictionAndEnter(final Context context) {
        RetrofitManager.createService(UserApiService.class).getJurisdiction(PreferencesUtils.getU_KEY())
                .onErrorResumeNext(new HttpResultFunc<Jurisdiction>())
                .compose(TransformUtils.<Jurisdiction>defaultSchedulers())
                .compose(this.<Jurisdiction>bindToLifecycle())
                .subscribe(new ProgressSubscriber<Jurisdiction>(new SubscriberOnNextListener<Jurisdiction>() {
                    @Override
                    public void onNext(Jurisdiction bean) {
                        // Only a 200 response is stored. Any other status still falls through to
                        // enterMain, so the user is not held on the login page.
                        if (BaseApplication.getInstance().interfaceState(context, bean.getStatus(), bean.getMsg())) {
                            PreferencesUtils.savaJurisdiction(context, bean);
                        }
                        enterMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also enters the home page, with no permissions saved.
                        enterMain();
                    }
                }, context, getString(R.string.web_loading_singin), true));
    }

    private void enterMain() {
        // 登录失效时 interfaceState 已清除账号并回到登录页
        if (StringUtils.isEmpty(PreferencesUtils.getU_KEY())) {
            return;
        }
        AppManager.getInstance().jumpActivity(this, MainActivity.class, null);
        // 新的首页还未创建，这里结束的是之前的所有页面（登录页、注册页、旧的首页等）
        AppManager.finishAllActivity();
    }

    // ===================== 蓝牙打印机 =====================

    /**
     * 已配对的蓝牙设备（蓝牙未开启或没有蓝牙时为空）；BluetoothPairingAct 按这个顺序列出，
     * 选中项的位置存为 PreferencesUtils 的 "printer"
     */
    public List<BluetoothDevice> getPrinterDevices() {
        // A fresh list is built on each call, so the stored index is matched against the current
        // bonded set every time. The list stays empty when the device has no Bluetooth adapter or
        // it is switched off.
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null && adapter.isEnabled()) {
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                if (devices != null) {
                    list.addAll(devices);
                }
            }
        } catch (SecurityException e) {
            // 没有蓝牙权限时按没有设备处理
        }
        return list;
    }

    /**
     * 是否已选择打印机（存下的位置在已配对设备里）；没有时提示去蓝牙配对中选择
     */
    public boolean isChoicePrinter() {
        // For example, with two paired devices, stored indexes 0 and 1 pass, while 2 or a negative
        // value fail and show the hint.
        int index = PreferencesUtils.getU_PRNTER_ID();
        if (index >= 0 && index < getPrinterDevices().size()) {
            return true;
        }
        CustomToast.INSTANCE.showToast(this, "请先在设置-蓝牙配对中选择打印设备");
        return false;
    }

    /**
     * 在子线程连接选中的打印机，成功后在主线程调用 onConnected(socket, taskType)
     */
    public void connectDevice(final int taskType) {
        List<BluetoothDevice> devices = getPrinterDevices();
        int index = PreferencesUtils.getU_PRNTER_ID();
        // Checked again here because callers may skip isChoicePrinter; this path shows a shorter
        // toast.
        if (index < 0 || index >= devices.size()) {
            CustomToast.INSTANCE.showToast(this, "还未选择打印设备");
            return;
        }
        final BluetoothDevice device = devices.get(index);
        // The previous connection is closed before a new one is opened.
        closePrinterSocket();
        // connect() blocks until the printer answers or fails, so it runs on its own thread and
        // only the results go back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    // Discovery is cancelled first because an ongoing scan slows down an RFCOMM
                    // connection.
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    final BluetoothSocket connected = socket;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the screen is finishing by the time the connection succeeds, the
                            // socket is closed instead of stored, since onDestroy may already have
                            // run.
                            if (isFinishing()) {
                                closeQuietly(connected);
                                return;
                            }
                            // Stored so that the next connectDevice or onDestroy closes it.
                            mPrinterSocket = connected;
                            onConnected(connected, taskType);
                        }
                    });
                } catch (IOException | SecurityException e) {
                    // A socket that was created but never connected is closed here; socket is
                    // still null if creation itself failed.
                    closeQuietly(socket);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.INSTANCE.showToast(BaseActivity.this, "打印机连接失败，请确认打印机已开启");
                        }
                    });
                }
            }
        }).start();
    }

    private void closePrinterSocket() {
        closeQuietly(mPrinterSocket);
        mPrinterSocket = null;
    }

    private static void closeQuietly(BluetoothSocket socket) {
        // Accepts null and swallows close errors, so the cleanup paths need no checks of their
        // own.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
