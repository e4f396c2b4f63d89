/*
 * Runs a cashier screen that builds a cart from camera barcode scans, typed barcodes or a picker
 * screen, then settles it or parks it as a held order. Every cart change edits the shared list
 * mList, mirrors it into the temporary goods database and then calls setAdapter, which refreshes
 * the list and recomputes the totals. The camera runs from onResume to onPause: initCamera opens
 * the driver and creates a MainHandler, which calls checkResult back with each decoded code. A
 * decoded code is then looked up through getGoodsDatas, and the camera is reopened two seconds
 * later. The chosen member is read from preferences, and a held cart is stored locally as one
 * OrderStorageCash snapshot, so the hang button toggles between hanging and restoring.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.base.BaseFragment;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.db.TemporaryGoodsDBManager;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.activity.ChooseCommodityAct;
import com.beltetor.petelves.android.ui.activity.ListOfBillsAct;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.NewProductsAct;
import com.beltetor.petelves.android.ui.activity.OrderEditorAct;
import com.beltetor.petelves.android.ui.activity.RechargeAct;
import com.beltetor.petelves.android.ui.adapter.CashierAda;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.ui.entity.Goods;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.OrderStorageCash;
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <p>收银</p>
 *
 */
public class CashierFrag extends BaseFragment implements SurfaceHolder.Callback, CashierAda.OnItemClickListener,
        MainHandler.ScanView {

    @BindView(R.id.preview_view)
    SurfaceView scanPreview;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.capture_container)
    LinearLayout scanContainer;
    @BindView(R.id.tv_frag_title)
    TextView tv_frag_title;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    /**
     * Swipe-menu list of cart rows; onItemClick closes its open menu before asking to delete a
     * row.
     */
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.fl_view)
    FrameLayout fl_view;
    @BindView(R.id.fl_viewbtn)
    FrameLayout fl_viewbtn;
    /**
     * Badge with the number of cart rows, not the total quantity; getPriceAndNum hides it when the
     * cart is empty.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_setVip)
    LinearLayout ll_setVip;
    @BindView(R.id.iv_vipImg)
    ImageView iv_vipImg;
    @BindView(R.id.ll_userView)
    LinearLayout ll_userView;
    @BindView(R.id.tv_vipName)
    TextView tv_vipName;
    @BindView(R.id.tv_vipPhone)
    TextView tv_vipPhone;
    @BindView(R.id.tv_vipPrice)
    TextView tv_vipPrice;
    @BindView(R.id.tv_settlementBtn)
    TextView tv_settlementBtn;
    @BindView(R.id.ll_vipRecharge)
    LinearLayout ll_vipRecharge;
    @BindView(R.id.tv_alldelBtn)
    TextView tv_alldelBtn;
    /**
     * Its label shows whether a held-cart snapshot exists in preferences, and it flips each time a
     * cart is hung or restored.
     */
    @BindView(R.id.tv_isHangBtn)
    TextView tv_isHangBtn;
    /**
     * Shown in place of the scanner when camera permission is missing; tapping it offers to open
     * the permission settings page.
     */
    @BindView(R.id.ll_nullJurisdictionView)
    LinearLayout ll_nullJurisdictionView;
    @BindView(R.id.tv_allGoodsNum)
    TextView tv_allGoodsNum;
    @BindView(R.id.tv_allGoodsPrice)
    TextView tv_allGoodsPrice;

    /**
     * Holder of the preview surface, saved so that activityResult can reopen the camera on the
     * same surface after a scan.
     */
    private SurfaceHolder mHolder;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Persistent mirror of the cart. Each add, quantity change or removal in mList is written here
     * as well, and getDatas rebuilds mList from it.
     */
    private TemporaryGoodsDBManager dbManager;
    private CashierAda mAdapter;
    /**
     * One list instance shared with CashierAda, so it has to be changed in place with clear, add
     * and remove and never reassigned, or the adapter would go on showing the old list.
     */
    private List<AddGoods> mList = new ArrayList();

    /**
     * Step used by the add and reduce buttons and by repeated scans of the same goods.
     */
    public static final int ADD_AND_REDUCE_GOODS_NUM = 1;
    /**
     * Lowest quantity the reduce button allows; a row at this quantity has to be deleted instead.
     */
    public static final int MIN_GOODS_NUM = 1;
    public static final int MAX_GOODS_NUM = 99;

    /**
     * Request codes for startActivityForResult: picker result, held-order list result, and member
     * selection.
     */
    public static final int RETURN_CODE_LIST = 1000;
    public static final int RETURN_HANG_LIST = 1001;
    public static final int RETURN_MEMBER_NAME = 1002;
    public static final String SCAN_RESULT_ACTION = "com.zxing.fragment.ACTION_SCAN_RESULT";

    /**
     * Blocks a second "barcode not found" dialog while one is open; each button of that dialog
     * sets it back to true.
     */
    private boolean isCurrentShow = true;
    private boolean orderFrom = false;
    /**
     * Id of a server-side held order loaded from the held-order list; 0 means the cart is not
     * linked to one. A value above 0 makes settlement update that order instead of creating a new
     * one.
     */
    private int orderID = 0;

    @Override
    protected int initRootView() {
        return R.layout.frag_cashier;
    }

    @Override
    protected void initArguments(Bundle argument) {
    }

    /**
     * Binds the search field, the database, the beep manager and the hang button label; the camera
     * itself is started later, in onResume.
     */
    @Override
    protected void initView() {
        tv_frag_title.setText(getString(R.string.main_tab_cashier));

        et_searchCont.addTextChangedListener(textWatch);

        dbManager = new TemporaryGoodsDBManager(mActivity);

        //收银扫码
        isHasSurface = false;
        // Sets up the beep manager here; releaseCamera later releases it and sets the field to
        // null.
        beepManager = new BeepManager(getActivity());

        // Pressing the keyboard search action looks up the typed barcode just as a camera scan
        // would.
        et_searchCont.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // All spaces are removed first, so input made only of spaces counts as empty,
                    // and the listener returns false after the toast.
                    String inputStr = et_searchCont.getText().toString().replaceAll(" ", "");
                    if (StringUtils.isEmpty(inputStr)) {
                        CustomToast.INSTANCE.showToast(mActivity, "请输入条码编号");
                        return false;
                    }
                    //处理事件
                    getGoodsDatas(false, inputStr);
                    return true;
                }
                return false;
            }
        });

        // A stored snapshot means a cart is already held, so the button offers to restore it
        // rather than hang another.
        if (PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA() != null) {
            tv_isHangBtn.setText("解挂");
        } else {
            tv_isHangBtn.setText("挂单");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Handles the three request codes and acts only on RESULT_OK (-1); any other result leaves the
     * cart as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the returned list replaces the whole cart, and the database is cleared
        // and refilled row by row so it matches mList.
        if (RETURN_CODE_LIST == requestCode && -1 == resultCode) {
            dbManager.removeEntryAll();
            if (mList.size() > 0) {
                mList.clear();
            }

            mList.addAll(((List<AddGoods>) data.getSerializableExtra("resultList")));

            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    dbManager.addAutograph(mList.get(i));
                }
            }
            setAdapter();
        } else if (RETURN_HANG_LIST == requestCode && -1 == resultCode) {

            dbManager.removeEntryAll();

            // Held-order result: besides replacing the cart, it keeps the server order id, so a
            // later settlement goes through isPutHangOrder.
            orderFrom = data.getBooleanExtra("orderFrom", false);
            orderID = data.getIntExtra("orderID", 0);

            Log.e("TAG", "orderID==" + orderID);

            dbManager.removeEntryAll();
            if (mList.size() > 0) {
                mList.clear();
            }

            mList.addAll(((List<AddGoods>) data.getSerializableExtra("resultList")));

            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    dbManager.addAutograph(mList.get(i));
                }
            }
            setAdapter();
        } else if (RETURN_MEMBER_NAME == requestCode && -1 == resultCode) {
            // Member selection writes its choice to preferences, so the member header only needs
            // to be read again.
            isSelectVIP();
        }
    }

    //设置刷新数据源
    public void getDatas() {
        // Rebuilds the cart from the database each time the fragment loads data, so rows that were
        // saved earlier come back.
        Log.e("TAG", "可见状态");
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(dbManager.queryCategory());

        // The database rows are shown in reverse of the order queryCategory returns them.
        Collections.reverse(mList);
        setAdapter();
    }

    //查询订单商品
    public void getGoodsDatas(final boolean passageway, final String no) {
        // Does nothing when there is no network. Otherwise it asks the server for the goods with
        // this barcode and adds it to the cart, raises the quantity of a row that is already
        // there, offers to create unknown goods on status 400, and sends the user to login on
        // status 403.
        if (SystemUtil.isNetworkConnect(mActivity)) {
            Map<String, Object> params = new HashMap<>();
            params.put("goods_no", no);

            // The request is bound to the fragment lifecycle, runs on the default schedulers and
            // shows a progress dialog; HTTP errors are mapped by HttpResultFunc.
            RetrofitManager.createService(UserApiService.class).getGoods(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Goods>defaultSchedulers())
                    .compose(bindToLifecycle()).subscribe(new ProgressSubscriber<Goods>(new SubscriberOnNextListener<Goods>() {
                @Override
                public void onNext(Goods bean) {
                    // interfaceState decides whether the status counts as success; only then is
                    // the content copied into a new cart row.
                    if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                        AddGoods entity = new AddGoods();
                        entity.setGoods_id(bean.getContent().getGoods_id());
                        entity.setGoods_no(bean.getContent().getGoods_no());
                        entity.setName(bean.getContent().getName());
                        entity.setPrice(bean.getContent().getPrice());
                        entity.setPic(bean.getContent().getPic());
                        // A new row starts at quantity 1 and is marked as selected.
                        entity.setNum(1);
                        entity.setIsSelection(1);
                        entity.setIs_bulk(bean.getContent().getIs_bulk());
                        entity.setGoods_type(bean.getContent().getGoods_type());
                        entity.setStock(bean.getContent().getStock());

                        // Goods of the service type are not checked against stock and always go in
                        // as a new row at the top, even when that goods id is already in the cart.
                        if ("服务类".equals(bean.getContent().getGoods_type())) {
                            mList.add(0, entity);
                            dbManager.addAutograph(entity);
                            setAdapter();
                        } else {
                            if (bean.getContent().getStock() <= 0) {
                                CustomToast.INSTANCE.showToast(mActivity, "库存不足");
                            }
                            // A repeated scan bumps the quantity of the row with the same
                            // goods_id instead of adding a second row.
                            for (int i = 0; i < mList.size(); i++) {
                                if (bean.getContent().getGoods_id() == mList.get(i).getGoods_id()) {
                                    if (mList.get(i).getNum() >= mList.get(i).getStock()) {
                                        CustomToast.INSTANCE.showToast(mActivity, "库存不足");
                                    }
                                    mList.get(i).setNum(mList.get(i).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                                    dbManager.updateEntry(mList.get(i));
                                    setAdapter();
                                    return;
                                }
                            }
                            // No row with this goods id was found, so the goods goes in as a new
                            // row at index 0 and shows first.
                            mList.add(0, entity);
                            dbManager.addAutograph(entity);
                            setAdapter();
                        }
                    } else if (400 == bean.getStatus()) {
                        // Status 400 means the barcode is unknown; the confirm button opens the
                        // new-goods screen with the scanned barcode filled in.
                        if (isCurrentShow) {
                            isCurrentShow = false;
                            DialogUtils.getInstance().showToastDialog(mActivity, "未找到该商品条码是否添加商品？", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                    isCurrentShow = true;
                                    Intent intent = new Intent(mActivity, NewProductsAct.class);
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
                        // 清空保存信息
                        PreferencesUtils.clearInfo(mActivity);
                        // Saved login data is cleared before the jump, so the login screen starts
                        // without a session.
                        AppManager.getInstance().jumpActivity(mActivity, LoginInAct.class, null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows a toast, and the cart is left unchanged.
                    CustomToast.INSTANCE.showToast(mActivity, "查找商品失败!请重试");
                }
            }, mActivity, getString(R.string.web_loading), true));
        }
    }

    /**
     * Shows either the list or the empty view depending on whether mList has rows, then recomputes
     * the totals; every path that changes the cart ends by calling it.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            fl_view.setVisibility(View.VISIBLE);
            ll_userView.setVisibility(View.VISIBLE);
            initAinm(recyclerView);
            // The adapter is made only once, around the shared mList; later calls just notify it,
            // because it already holds the same list.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new CashierAda(mActivity, DensityUtil.getWindowWidth(mActivity), mList);
                mAdapter.setOnItemClickListener(this);
                // Attaching the adapter and notifying it are posted to the UI thread, since
                // callers may run on other threads.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setLoadState(mAdapter.LOADING_END);
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // With an empty cart the list and the member bar are hidden, and only the empty view
            // stays visible.
            null_view.setVisibility(View.VISIBLE);
            fl_view.setVisibility(View.GONE);
            ll_userView.setVisibility(View.GONE);
        }
        getPriceAndNum();
    }

    //显示商品数量及合计
    public void getPriceAndNum() {
        // Quantity and amount are summed over all rows. For example, rows priced 12.5 × 2 and 3 ×
        // 1 give a quantity of 3 and an amount of 28.00, while the badge shows 2 rows.
        double allNum = 0, allPrice = 0;
        for (AddGoods goods : mList) {
            allNum += goods.getNum();
            allPrice += goods.getPrice() * goods.getNum();
        }
        tv_allGoodsNum.setText(StringUtils.formatStr(allNum));
        tv_allGoodsPrice.setText(StringUtils.formatTwoPlaceStr(allPrice));
        if (mList.size() > 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("" + mList.size());
        } else {
            tv_num.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Each time the base fragment loads data, the cart is reloaded from the database.
        getDatas();
    }

    @Override
    protected void initListener() {

    }

    //二维码扫码

    private boolean isHasSurface = false;

    /**
     * Decode handler for the open camera; it is null while the camera is closed and is replaced
     * each time initCamera runs.
     */
    private MainHandler mainHandler;
    private BeepManager beepManager;
    private CameraManager mCameraManager;
    private Rect mCropRect = null;

    private static final long VIBRATE_DURATION = 200L;
    /**
     * Set in onResume and checked by playBeepSoundAndVibrate before vibrating for VIBRATE_DURATION
     * milliseconds.
     */
    private boolean vibrate;

    private String characterSet;
    /**
     * False when the ringer is silent or set to vibrate, so no beep plays in those modes.
     */
    private boolean playBeep;

    private Vector<BarcodeFormat> decodeFormats;

    /**
     * Set once the camera permission check passes; surfaceCreated opens the camera only when it is
     * set.
     */
    private boolean isOpenCamera = false;

    private static Rect calculateTapArea(float x, float y, float coefficient,int width, int height) {
        float focusAreaSize = 500;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        int centerX = (int) (x / width * 2000f - 1000f);
        int centerY = (int) (y / height * 2000f - 1000f);
        int halfAreaSize = areaSize / 2;
        RectF rectF = new RectF(clamp(centerX - halfAreaSize, -1000, 1000), clamp(
                centerY - halfAreaSize, -1000, 1000),
                clamp(centerX + halfAreaSize, -1000, 1000), clamp(centerY +
                        halfAreaSize, -1000, 1000));
        return new Rect(Math.round(rectF.left), Math.round(rectF.top),
                Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Refreshes the member header, then starts scanning only if camera permission is granted;
     * otherwise it shows the permission view.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新会员选择信息
        isSelectVIP();

        Log.e("TAG", "AppUtils.getPackageName(mActivity)====" + AppUtils.getPackageName(mActivity));
        PackageManager pm = mActivity.getPackageManager();
        // The check goes through PackageManager with this app's package name rather than a runtime
        // permission request.
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.CAMERA, AppUtils.getPackageName(mActivity)));
        if (permission) {
            isOpenCamera = true;
            Log.e("TAG", "有这个权限");

            ll_nullJurisdictionView.setVisibility(View.GONE);

            //设置扫描框扫描动画
            AsyncTaskExecutor.getInstance().executeNow(new Runnable() {
                @Override
                public void run() {
                    // The scan line slides from the top of its parent down to 93% of its height in
                    // one second, and restarts forever because the repeat count is -1 (infinite).
                    final TranslateAnimation mAnimation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.0,
                            TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.0,
                            TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.0,
                            TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.93);
                    mAnimation.setDuration(1000);
                    mAnimation.setRepeatCount(-1);
                    mAnimation.setRepeatMode(Animation.RESTART);
                    // The animation is built on the executor's thread but started on the UI
                    // thread, because views may only be changed there.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scanLine.startAnimation(mAnimation);
                        }
                    });
                }
            });

            //如果有权限则开启扫描
            if (isOpenCamera == true) {
                mHolder = scanPreview.getHolder();
                mCameraManager = new CameraManager(getActivity().getApplication());
                // When the surface already exists the camera opens at once; otherwise
                // surfaceCreated opens it once the surface is ready.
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
            AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // Any ringer mode other than normal turns the beep off, but the vibration stays on.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;
        } else {
            Log.e("TAG", "没有这个权限");

            ll_nullJurisdictionView.setVisibility(View.VISIBLE);
        }
    }

    //查询选择会员信息
    public void isSelectVIP() {
        // An empty member id means no member is chosen: the member details and the recharge entry
        // are hidden and the walk-in label is shown.
        if (StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
            iv_vipImg.setVisibility(View.GONE);
            ll_vipRecharge.setVisibility(View.GONE);
            tv_vipPhone.setVisibility(View.GONE);
            tv_vipName.setText("散客");
        } else {
            iv_vipImg.setVisibility(View.VISIBLE);
            ll_vipRecharge.setVisibility(View.VISIBLE);
            tv_vipPhone.setVisibility(View.VISIBLE);
            tv_vipName.setText(PreferencesUtils.getU_VIP_NAME());
            tv_vipPhone.setText(PreferencesUtils.getU_VIP_Phone());
            // The stored balance is parsed as a double and shown with two decimal places.
            tv_vipPrice.setText(StringUtils.formatTwoPlaceStr(Double.parseDouble(PreferencesUtils.getU_VIP_PRICE())));
        }
    }

    /**
     * The camera is released before the base class pauses, and the scan line animation is stopped
     * and hidden until the next onResume starts it again.
     */
    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
        if (scanLine != null) {
            scanLine.clearAnimation();
            scanLine.setVisibility(View.GONE);
        }
    }

    /**
     * Tears down in order: the decode handler first, then the beep player, then the camera driver,
     * setting each field to null so later null checks skip it.
     */
    private void releaseCamera() {
        if (mainHandler != null) {
            // quitSynchronously returns only after the decode work has stopped, so the camera is
            // not closed while it is still decoding.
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
        // The surface callback is still registered only when no surface was created, so that is
        // the only case in which it is removed.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // The previous handler is quit and dropped before the camera is reopened. A new
        // MainHandler is then created only if opening the driver and setting parameters did not
        // throw.
        if (mainHandler != null) {
            mainHandler.quitSynchronously();
        }
        mainHandler = null;
        try {
            mCameraManager.openDriver(surfaceHolder);

            // Camera area coordinates run from -1000 to 1000 on both axes, so this rect covers the
            // leftmost quarter of the frame at full height.
            Rect focusRect = new Rect(-1000, -1000, -500, 1000);

            // 获取相机参数
            Camera.Parameters parameters = mCameraManager.getCamera().getParameters();



            // Focus areas are set only when the device supports at least one; the single area gets
            // weight 1000, the highest allowed.
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(focusRect, 1000));
                parameters.setFocusAreas(meteringAreas);
            }

            // 设置对焦区域
            mCameraManager.getCamera().setParameters(parameters);

            if (mainHandler == null) {
                mainHandler = new MainHandler(this, mCameraManager);
            }
        } catch (IOException ioe) {
        } catch (RuntimeException e) {
            // A failure here leaves mainHandler null, so no scan results arrive until initCamera
            // runs again.
            e.printStackTrace();
        }
    }

    /**
     * Returns the current decode handler for the scan callbacks; it is null while the camera is
     * closed.
     */
    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * 处理扫码结果
     */
    public void checkResult(final String result) {
        // Beeps and vibrates first, then hands the trimmed result on after the beep's duration, or
        // after 100 ms when there is no beep manager.
        playBeepSoundAndVibrate();
        // Posted through the decode handler, so the result is handled on that handler's looper
        // rather than inside the decode callback.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activityResult(result.trim());
            }
        }, beepManager != null ? beepManager.getTimeDuration() : 100);
    }

    /**
     * Looks up the scanned code, then reopens the camera two seconds later so the next barcode can
     * be read; nothing runs if the activity is gone or finishing.
     */
    private void activityResult(final String result) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getGoodsDatas(false, result);

            new Thread() {

                @Override
                public void run() {
                    super.run();
                    try {
                        // The thread sleeps two seconds before reopening the camera, and exits
                        // without reopening if the fragment has lost its activity in the meantime.
                        sleep(2000);
                        final android.app.Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // initCamera quits the old handler and makes a new one, which
                                // starts decoding again on the saved holder.
                                initCamera(mHolder);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }.start();
        }
    }

    /**
     * Gives the scanner the framing rectangle computed by the camera manager; the camera must
     * already be open, since the resolution is read from mCameraManager.
     */
    public Rect initCrop() {
        System.out.println("相机尺寸==============" + mCameraManager.getCameraResolution().x
                + "----y" + mCameraManager.getCameraResolution().y);
        mCameraManager.getCameraResolution();

        return mCameraManager.getFramingRect();
    }

    /**
     * 获取通知栏高度
     */
    private int getStatusBarHeight() {
        int x = 0, statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Runs only after onResume registered this callback; the flag keeps the camera from being
     * opened twice for the same surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (isOpenCamera && !isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Clearing the flag makes the next onResume register the callback again instead of opening the
     * camera on a surface that no longer exists.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;

    }

    /**
     * Beep volume on the 0.0 to 1.0 MediaPlayer scale, used for both channels.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private MediaPlayer mediaPlayer;

    /**
     * Prepares the beep player once: it is built only when beeping is on and no player exists yet,
     * so later resumes reuse it.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Ties the hardware volume keys to the music stream, the same stream the beep plays
            // on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.qrcode);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // If the sound cannot be loaded the player is dropped, and playBeepSoundAndVibrate
                // then skips the sound but still vibrates.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Plays the prepared beep and vibrates; the two are independent, so either can happen alone.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //事件的监听
    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while the search field holds at least one character.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posts the cart as a new order. operation_type 0 clears the cart and the chosen member; 1
     * clears the cart and opens the order editor with the order id the server returns.
     */
    public void isGotoHangList(final int operation_type) {
        if (SystemUtil.isNetworkConnect(mActivity)) {

            String jsonStr = "";
            // goods_info is built by hand, with a trailing comma cut off later; for example, rows
            // (5, 2.0) and (7, 1.0) give
            // [{"goods_id":"5","num":"2.0"},{"goods_id":"7","num":"1.0"}].
            for (int i = 0; i < mList.size(); i++) {
                jsonStr += "{\"goods_id\":\"" + mList.get(i).getGoods_id() + "\",\"num\":\"" + mList.get(i).getNum() + "\"},";
            }

            if (jsonStr != "") {
                jsonStr = "[" + jsonStr.substring(0, jsonStr.length() - 1) + "]";
            } else {
                jsonStr = "";
            }

            Log.e("TAg", "jsonStr===" + jsonStr);

            Map<String, Object> params = new HashMap<>();
            params.put("operation_type", operation_type);
            // The member id comes from preferences, so the order belongs to the member shown in
            // the header, or to none when the id is empty.
            params.put("member_id", PreferencesUtils.getU_VIP_ID());
            params.put("goods_info", jsonStr);

            RetrofitManager.createService(UserApiService.class).postOrder(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                                   @Override
                                   public void onNext(NullData bean) {
                                       if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                                           if (operation_type == 0) {
                                               mList.clear();
                                               dbManager.removeEntryAll();
                                               setAdapter();

                                               PreferencesUtils.clearVIPInfo(mActivity);
                                               isSelectVIP();
                                           } else if (operation_type == 1) {
                                               mList.clear();
                                               dbManager.removeEntryAll();
                                               setAdapter();

                                               // The editor opens on the new order that the server
                                               // created, not on the local cart.
                                               Bundle bundle = new Bundle();
                                               bundle.putInt("order_id", bean.getContent().getOrder_id());
                                               AppManager.getInstance().jumpActivity(mActivity, OrderEditorAct.class, bundle);
                                           }
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       CustomToast.INSTANCE.showToast(mActivity, "挂单失败，请重试");
                                   }
                               }

                            , mActivity, getString(R.string.web_loading_request), true));
        }
    }

    /**
     * Updates the server held order given by orderID with the current cart. On success it clears
     * the cart, opens the order editor when type is false, and then unlinks the order.
     */
    public void isPutHangOrder(final boolean type) {
        if (SystemUtil.isNetworkConnect(mActivity)) {
            String jsonStr = "";

            for (int i = 0; i < mList.size(); i++) {
                jsonStr += "{\"goods_id\":\"" + mList.get(i).getGoods_id() + "\",\"num\":\"" + mList.get(i).getNum() + "\"},";
            }

            if (jsonStr != "") {
                jsonStr = "[" + jsonStr.substring(0, jsonStr.length() - 1) + "]";
            } else {
                jsonStr = "";
            }

            Log.e("TAg", "jsonStr===" + jsonStr);
            Map<String, Object> params = new HashMap<>();
            // operation_type is always 0 here; the order to update is named by the orderID that
            // the held-order list set.
            params.put("order_id", orderID);
            params.put("operation_type", 0);
            params.put("member_id", PreferencesUtils.getU_VIP_ID());
            params.put("goods_info", jsonStr);

            Log.e("TAG", "orderID==" + orderID);

            RetrofitManager.createService(UserApiService.class).putHangOrder(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                                   @Override
                                   public void onNext(NullData bean) {
                                       if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                                           // The local cart is emptied only after the server
                                           // accepts the update.
                                           mList.clear();
                                           dbManager.removeEntryAll();
                                           setAdapter();

                                           // The editor bundle reads orderID before the next lines
                                           // reset it to 0, so this step has to stay before the
                                           // reset.
                                           if (type == false) {
                                               Log.e("TAG", "orderID==" + orderID);

                                               Bundle bundle = new Bundle();
                                               bundle.putInt("order_id", orderID);
                                               AppManager.getInstance().jumpActivity(mActivity, OrderEditorAct.class, bundle);
                                           }

                                           // Unlinks the cart so that the next settlement creates
                                           // a new order.
                                           orderFrom = false;
                                           orderID = 0;
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       CustomToast.INSTANCE.showToast(mActivity, "修改挂单失败，请重试");
                                   }
                               }

                            , mActivity, getString(R.string.web_loading_request), true));
        }
    }

    @Override
    @OnClick({R.id.iv_clearBtn, R.id.tv_sousuoBtn, R.id.ll_nullJurisdictionView, R.id.ll_setVip,
            R.id.tv_settlementBtn, R.id.ll_vipRecharge, R.id.tv_alldelBtn, R.id.tv_isHangBtn, R.id
            .fl_viewbtn, R.id.tv_hangListBtn})
    public void onClick(View view) {
        // Dispatches the bound button clicks; each case either changes the cart and calls
        // setAdapter or opens another screen whose result comes back through onActivityResult.
        switch (view.getId()) {
            case R.id.iv_clearBtn://清空搜索框
                et_searchCont.setText("");
                break;
            case R.id.tv_sousuoBtn://搜索跳转
            case R.id.fl_viewbtn://搜索跳转
                Intent intent = new Intent(mActivity, ChooseCommodityAct.class);
                Bundle bundle = new Bundle();
                // The whole cart list goes to the picker so it can start from the current rows;
                // its result then replaces the cart.
                bundle.putSerializable("list", (Serializable) mList);
                intent.putExtras(bundle);
                startActivityForResult(intent, RETURN_CODE_LIST);

                getBuryingPoint("收银-选择商品");
                break;
            case R.id.ll_nullJurisdictionView://没有权限设置
                DialogUtils.getInstance().showToastDialog(mActivity, "没有访问相机权限!\n确定去设置界面打开权限吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // Opens the system permission settings page for this app; the confirm
                        // button does nothing else.
                        new PermissionPageUtils(mActivity, AppUtils.getPackageName(mActivity));
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.ll_setVip://选择会员
                // Type 1 is passed to the member list, and the screen's result refreshes the
                // member header.
                Intent vipIntent = new Intent(mActivity, MembershipListAct.class);
                Bundle vipBundle = new Bundle();
                vipBundle.putInt("type", 1);
                vipIntent.putExtras(vipBundle);
                startActivityForResult(vipIntent, RETURN_MEMBER_NAME);

                getBuryingPoint("收银-选择会员");
                break;
            case R.id.ll_vipRecharge://会员充值
                Bundle cardBundle = new Bundle();
                cardBundle.putString("vipName", PreferencesUtils.getU_VIP_NAME());
                cardBundle.putString("vipCard", PreferencesUtils.getU_VIP_NUM());
                cardBundle.putDouble("vipPrice", Double.parseDouble(PreferencesUtils.getU_VIP_PRICE()));
                cardBundle.putInt("cardID", 0);
                cardBundle.putString("cardName", "");
                cardBundle.putDouble("cardPrice", 0);
                cardBundle.putString("level", "");
                // The member id and balance are parsed from their preference strings, and the card
                // fields are sent empty or zero.
                cardBundle.putInt("member_id", Integer.parseInt(PreferencesUtils.getU_VIP_ID()));
                AppManager.getInstance().jumpActivity(mActivity, RechargeAct.class, cardBundle);

                getBuryingPoint("会员-会员详情-次卡-次卡充值");
                break;
            case R.id.tv_alldelBtn://全部清空
                DialogUtils.getInstance().showToastDialog(mActivity, "确定清空购物车吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // Clearing the cart also drops the chosen member and the link to any
                        // server held order, so the next settlement starts fresh.
                        mList.clear();
                        dbManager.removeEntryAll();
                        setAdapter();

                        PreferencesUtils.clearVIPInfo(mActivity);
                        isSelectVIP();
                        orderFrom = false;
                        orderID = 0;

                        getBuryingPoint("收银-清空购物车");
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.tv_isHangBtn://挂单
                try {
                    // A stored snapshot is restored: its member is written back into preferences,
                    // its goods rebuild the cart and the database, and the snapshot is then
                    // deleted.
                    if (PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA() != null) {
                        // The member fields are turned into strings because savaVIPInfo stores
                        // every field as a string.
                        PreferencesUtils.savaVIPInfo(mActivity,
                                PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getName(),
                                String.valueOf(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getId()),
                                String.valueOf(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getServer_discount()),
                                String.valueOf(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getGoods_discount()),
                                String.valueOf(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getBalance_money()),
                                String.valueOf(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getRecord_count()),
                                PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getPhone(),
                                String.valueOf(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getCoupon_count()));


                        dbManager.removeEntryAll();
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        // Only id, quantity, name, price and stock are copied back, the same
                        // fields that hanging saves.
                        for (int i = 0; i < PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getGoods_info().size(); i++) {
                            AddGoods info = new AddGoods();
                            info.setGoods_id(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getGoods_info().get(i).getGoods_id());
                            info.setNum(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getGoods_info().get(i).getNum());
                            info.setName(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getGoods_info().get(i).getName());
                            info.setPrice(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getGoods_info().get(i).getPrice());
                            info.setStock(PreferencesUtils.getU_ORDERSTORAGECASH_JSON_DATA().getGoods_info().get(i).getStock());
                            mList.add(info);
                        }

                        if (mList.size() > 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                dbManager.addAutograph(mList.get(i));
                            }
                        }
                        setAdapter();

                        // Removing the snapshot key means the next tap hangs the cart instead of
                        // restoring it.
                        PreferencesUtils.remove(mActivity, "order_storage_cash_json_data");
                        tv_isHangBtn.setText("挂单");
                        isSelectVIP();
                        getPriceAndNum();
                    } else {
                        // An empty cart cannot be hung; otherwise hanging is confirmed through a
                        // dialog first.
                        if (mList.size() > 0) {
                            DialogUtils.getInstance().showToastDialog(mActivity, "确定挂单吗？", new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> dataList) {
                                    getBuryingPoint("收银-挂单");

                                    try {
                                        OrderStorageCash bean = new OrderStorageCash();
                                        // With a member chosen, the snapshot copies its id, name,
                                        // balance, phone, discounts and record count from
                                        // preferences.
                                        if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID())) {
                                            bean.setId(PreferencesUtils.getU_VIP_ID());
                                            bean.setName(PreferencesUtils.getU_VIP_NAME());
                                            bean.setBalance_money(Double.parseDouble(PreferencesUtils.getU_VIP_PRICE()));
                                            // record_count is parsed from the VIP number
                                            // preference.
                                            bean.setPhone(PreferencesUtils.getU_VIP_Phone());
                                            bean.setServer_discount(Double.parseDouble(PreferencesUtils.getU_VIP_SERVER_DISCOUNT()));
                                            bean.setGoods_discount(Double.parseDouble(PreferencesUtils.getU_VIP_GOODA_DISCOUNT()));
                                            bean.setRecord_count(Integer.parseInt(PreferencesUtils.getU_VIP_NUM()));
                                        } else {
                                            // With no member chosen, empty values are stored, with
                                            // both discounts set to 1 and the record count set to
                                            // 0.
                                            bean.setId("");
                                            bean.setName("");
                                            bean.setBalance_money(0);
                                            bean.setPhone("");
                                            bean.setServer_discount(1);
                                            bean.setGoods_discount(1);
                                            bean.setRecord_count(0);
                                        }

                                        // Each cart row becomes a goods entry with the fields the
                                        // restore branch reads back.
                                        List<OrderStorageCash.GoodsInfoBean> list = new ArrayList<>();
                                        list.clear();
                                        for (int i = 0; i < mList.size(); i++) {
                                            OrderStorageCash.GoodsInfoBean info = new OrderStorageCash.GoodsInfoBean();
                                            info.setGoods_id(mList.get(i).getGoods_id());
                                            info.setNum(mList.get(i).getNum());
                                            info.setName(mList.get(i).getName());
                                            info.setPrice(mList.get(i).getPrice());
                                            info.setStock(mList.get(i).getStock());
                                            list.add(info);
                                        }
                                        bean.setGoods_info(list);

                                        // The snapshot is saved before the cart and member are
                                        // cleared, so a failure while building it leaves the cart
                                        // as it was.
                                        PreferencesUtils.savaOrderStorageCash(mActivity, bean);

                                        mList.clear();
                                        dbManager.removeEntryAll();
                                        setAdapter();

                                        PreferencesUtils.clearVIPInfo(mActivity);
                                        isSelectVIP();
                                        // The label changes to restore, matching the snapshot that
                                        // now exists.
                                        tv_isHangBtn.setText("解挂");

                                        getPriceAndNum();
                                    } catch (Exception e) {
                                        Log.e("TAG", "error==" + e.toString());
                                    }
                                }

                                @Override
                                public void OnRightBtnClick(List<String> dataList) {

                                }
                            });
                        } else {
                            CustomToast.INSTANCE.showToast(mActivity, "购物车暂无商品");
                        }

                    }
                } catch (Exception e) {
                }
                break;
            case R.id.tv_hangListBtn://挂单列表
                // Its result comes back under RETURN_HANG_LIST and loads the chosen held order
                // into the cart.
                startActivityForResult(new Intent(mActivity, ListOfBillsAct.class), RETURN_HANG_LIST);
                break;
            case R.id.tv_settlementBtn://结算
                if (mList.size() > 0) {
                    // A cart loaded from a server held order updates that order and then opens the
                    // editor; any other cart is posted as a new order.
                    if (orderID > 0) {
                        isPutHangOrder(false);
                    } else {
                        isGotoHangList(1);
                    }
                    getBuryingPoint("收银-结算");
                } else {
                    CustomToast.INSTANCE.showToast(mActivity, "购物车暂无商品");
                }
                break;
        }
    }

    //item按钮监听效果
    @Override
    public void onItemClick(View view, final int position) {
        // Handles the row buttons. Each change updates the row in place, writes it to the
        // database, notifies the adapter and recomputes the totals.
        switch (view.getId()) {
            case R.id.iv_reduceBtn://减少数量
                try {
                    // Reduces the quantity only while it is above MIN_GOODS_NUM; at 1 only the
                    // toast is shown.
                    if (mList.get(position).getNum() > MIN_GOODS_NUM) {
                        mList.get(position).setNum(mList.get(position).getNum() - ADD_AND_REDUCE_GOODS_NUM);
                        dbManager.updateEntry(mList.get(position));
                        mAdapter.notifyDataSetChanged();
                        getPriceAndNum();
                    } else {
                        CustomToast.INSTANCE.showToast(mActivity, "该商品最少购买" + MIN_GOODS_NUM + "个");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.et_num://输入数量
                // Bulk goods (is_bulk 1) open the input dialog with the "money" kind; all other
                // goods use the "number" kind, and both share the same acceptance rules.
                if (mList.get(position).getIs_bulk() == 1) {
                    DialogUtils.getInstance().showAllInputEditTextDialog(mActivity, "请输入购买 “" + mList.get(position).getName()
                            + "” 的数量", "money", StringUtils.formatStr(mList.get(position).getNum()), new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            // Input is accepted only when it is positive and differs from the
                            // current quantity; otherwise the dialog closes with no change.
                            if (dataList.size() > 0 && mList.get(position).getNum() != Double.parseDouble(dataList.get(0)) &&
                                    Double.parseDouble(dataList.get(0)) > 0) {
                                if ("服务类".equals(mList.get(position).getGoods_type())) {
                                    mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                } else {
                                    // Goods other than services are capped at stock: with stock 5,
                                    // entering 3 gives 3 and entering 8 gives 5.
                                    if (Double.parseDouble(dataList.get(0)) < mList.get(position).getStock()) {
                                        mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                    } else {
                                        mList.get(position).setNum(mList.get(position).getStock());
                                    }
                                }
                                dbManager.updateEntry(mList.get(position));
                                mAdapter.notifyDataSetChanged();
                                getPriceAndNum();
                            }
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                } else {
                    // Same rules as the bulk branch, with the "number" input kind passed to the
                    // dialog.
                    DialogUtils.getInstance().showAllInputEditTextDialog(mActivity, "请输入购买 “" + mList.get
                            (position).getName() + "” 的数量", "number", StringUtils.formatStr(mList.get(position).getNum()), new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            if (dataList.size() > 0 && mList.get(position).getNum() !=
                                    Double.parseDouble(dataList.get(0)) &&
                                    Double.parseDouble(dataList.get(0)) > 0) {
                                if ("服务类".equals(mList.get(position).getGoods_type())) {
                                    mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                } else {
                                    if (Double.parseDouble(dataList.get(0)) < mList.get(position).getStock()) {
                                        mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                    } else {
                                        mList.get(position).setNum(mList.get(position).getStock());
                                    }
                                }
                                dbManager.updateEntry(mList.get(position));
                                mAdapter.notifyDataSetChanged();
                                getPriceAndNum();
                            }
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }
                break;
            case R.id.iv_addBtn://添加数量
                try {
                    // Service goods can grow without limit; other goods grow only while their
                    // quantity is below stock, and otherwise only the toast is shown.
                    if ("服务类".equals(mList.get(position).getGoods_type())) {
                        mList.get(position).setNum(mList.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                    } else {
                        if (mList.get(position).getNum() < mList.get(position).getStock()) {
                            mList.get(position).setNum(mList.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                        } else {
                            CustomToast.INSTANCE.showToast(mActivity, "库存不够");
                        }
                    }
                    // The database write and the refresh run even when the quantity did not
                    // change.
                    dbManager.updateEntry(mList.get(position));
                    mAdapter.notifyDataSetChanged();
                    getPriceAndNum();
                } catch (Exception e) {
                }
                break;
            case R.id.iv_delBtn://删除
                // The open swipe menu is closed before the dialog, so the row is not left swiped
                // open.
                recyclerView.closeMenu();
                DialogUtils.getInstance().showToastDialog(mActivity, "确定删除 “" + mList.get(position).getName() + "” ?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        getBuryingPoint("收银-删除单个商品");
                        // The row is removed from the database before it is removed from the list,
                        // because removing it from the list first would shift the position to the
                        // next row.
                        dbManager.removeEntry(mList.get(position));
                        mList.remove(position);
                        setAdapter();

                        // Removing the last row also drops a chosen member, so an empty cart never
                        // keeps a member attached.
                        if (!StringUtils.isEmpty(PreferencesUtils.getU_VIP_ID()) && mList.size() <= 0) {
                            PreferencesUtils.clearVIPInfo(mActivity);
                            isSelectVIP();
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
    public void onItemLongClick(View view, final int position) {

    }

}
