/*
 * Home screen of the app: a drag-open side drawer holding the user's avatar, name and shop ID,
 * plus a fixed menu list that opens the other screens. The base class drives setup through
 * initRootView, initViews and initData. initData fills the menu, checks for a newer APK, fetches
 * the push-message setting and deletes cached image folders. onResume redraws the header from
 * stored preferences every time the screen returns, so signing in or out elsewhere is reflected.
 * Drawer opening and closing go through isOpen and isClose, and every menu tap or header tap ends
 * by closing the drawer.
 */
package com.beltetor.petelves.android;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.db.TemporaryGoodsDBManager;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.activity.HandOverDutyAct;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.OperationManualAct;
import com.beltetor.petelves.android.ui.activity.PersonalInformationAct;
import com.beltetor.petelves.android.ui.activity.QRCodeImgAct;
import com.beltetor.petelves.android.ui.activity.SetUpAct;
import com.beltetor.petelves.android.ui.adapter.MainTabListAda;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.ui.entity.MessageSetInfo;
import com.beltetor.petelves.android.ui.entity.VersionInfo;
import com.beltetor.petelves.android.ui.widget.DragLayout;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.AppUtils;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.FileUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainTabListAda.OnItemClickListener {

    @BindView(R.id.profile_image)
    ImageView profile_image;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_userid)
    TextView tv_userid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_signoutBtn)
    TextView tv_signoutBtn;
    @BindView(R.id.v_btn)
    ImageView v_btn;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.ll_leftView)
    LinearLayout ll_leftView;
    @BindView(R.id.dl)
    DragLayout dl;
    @BindView(R.id.v_shouhide)
    View v_shouhide;

    /**
     * Menu rows shown by the adapter; their order is the position numbering that onItemClick
     * switches on.
     */
    private List<ItemBean> itemBeans = new ArrayList<>();

    /**
     * Created only when sign-out is confirmed; it is used to wipe the temporary goods table.
     */
    private TemporaryGoodsDBManager dbManager;

    @Override
    protected int initRootView() {
        Log.e("TAG", "initRootView");
        // Swipe-back is turned off for this screen before the layout ID is returned.
        setSwipeBackEnable(false);
        return R.layout.main_activity;
    }

    @Override
    protected void initTitle() {}

    @Override
    protected void initViews() {
        Log.e("TAG", "initViews");

        // VIP info in preferences is cleared every time this screen builds its views.
        PreferencesUtils.clearVIPInfo(this);

        //设置侧边栏的宽度
        ViewGroup.LayoutParams params = ll_leftView.getLayoutParams();
        // Drawer width is the window width divided by 1.3 and truncated; for example, a 1080 px
        // window gives a 830 px drawer.
        params.width = (int) (DensityUtil.getWindowWidth(this) / 1.3);
        ll_leftView.setLayoutParams(params);

        dl.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDrag(float percent) {
                // Overlay alpha is the drag fraction minus 0.6. A fully open drawer (1.0) gives
                // 0.4, and 0.8 gives 0.2.
                ViewHelper.setAlpha(v_shouhide, 0 + percent-0.6f);
            }
        });

        // The privacy dialog appears until the stored flag is true. Declining stores false and
        // finishes every activity, so the dialog returns on the next launch.
        if (!PreferencesUtils.getPRIVACY_POLICY()) {
            DialogUtils.getInstance().showPrivacyPolicyDialog(this, "", new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> dataList) {
                    PreferencesUtils.put(MainActivity.this, "privacy_policy", true);
                }

                @Override
                public void OnRightBtnClick(List<String> dataList) {
                    //这里是拒绝的点击事件
                    PreferencesUtils.put(MainActivity.this, "privacy_policy", false);
                    AppManager.getInstance();
                    AppManager.finishAllActivity();
                }
            });
        }

    }

    /**
     * @description 初始化数据
     */
    @Override
    protected void initData() {
        Log.e("TAG", "initData");

        // The list is emptied first so a repeated initData does not duplicate the five rows.
        if (itemBeans.size() > 0) {
            itemBeans.clear();
        }
        // Position 0 is the shift-handover row; positions 1 to 4 follow in the order added, and
        // onItemClick depends on exactly this order.
        itemBeans.add(new ItemBean(0, "交班"));
        itemBeans.add(new ItemBean(R.mipmap.qr_code, "我的二维码"));
        itemBeans.add(new ItemBean(0, "常见问题"));
        itemBeans.add(new ItemBean(0, "操作手册"));
        itemBeans.add(new ItemBean(0, "设置"));

        // The list is filled before the adapter is attached or notified, so the first layout
        // already sees all rows.
        setAdapterData();

        isUpdateApk();//检测更新

        getMessSetInfo();

        //删除应用下的缓存
        FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Img/"));
        // Both the image and the cache folders on external storage are removed at every start-up;
        // the back key removes only the cache folder.
        FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Cache/"));
    }

    /**
     * Null until the first setAdapterData call, which creates it.
     */
    private MainTabListAda mAdapter;

    /**
     * The first call sets up a vertical layout manager, builds the adapter with the screen width
     * and registers this activity for clicks. Later calls only notify the existing adapter that
     * the data changed.
     */
    public void setAdapterData() {
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new MainTabListAda(this, DensityUtil.getWindowWidth(this), itemBeans);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取消息设置
     */
    public void getMessSetInfo() {
        // Without a network connection the request is skipped, and the stored push setting keeps
        // its earlier value.
        if (SystemUtil.isNetworkConnect((this))) {
            RetrofitManager.createService(UserApiService.class)
                    .getMessageSet(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<MessageSetInfo>())//拦截错误请求
                    .compose(TransformUtils.<MessageSetInfo>defaultSchedulers())
                    .compose(this.<MessageSetInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MessageSetInfo>() {
                        @Override
                        public void onNext(MessageSetInfo bean) {
                            // The setting is stored only when interfaceState accepts the response
                            // status. message_pull equal to 1 stores true; any other value, such
                            // as 0 or 2, stores false. Errors are ignored.
                            if (BaseApplication.getInstance().interfaceState(MainActivity.this, bean.getStatus(), bean.getMsg())) {
                                PreferencesUtils.put(MainActivity.this, "is_push_mess", bean.getContent().getMessage_pull() == 1 ? true : false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same stored avatar is drawn into both the top-bar button and the drawer header, with
        // user_logo as the placeholder.
        GlideRoundTransUtils.circularImg(this, R.mipmap.user_logo, v_btn, PreferencesUtils.getU_IMAGES());
        GlideRoundTransUtils.circularImg(this, R.mipmap.user_logo, profile_image, PreferencesUtils.getU_IMAGES());
        tv_nickname.setText(PreferencesUtils.getU_EMPLOYEE_NAME());
        tv_userid.setText("店铺ID：" + PreferencesUtils.getU_BUSINESS_NO());
        // A positive stored user ID counts as signed in and shows the sign-out label; otherwise
        // the label asks the user to sign in.
        if (PreferencesUtils.getU_Id() > 0) {
            tv_signoutBtn.setText("退出登录");
        } else {
            tv_signoutBtn.setText("登录");
        }
    }

    @Override
    protected void initListener() {}
    //检测更新 版本app版本获取,如果网络版本和app版本不一致则更新
    public void isUpdateApk() {
        // As with the message setting, nothing is requested while offline, and request errors are
        // silently dropped.
        if (SystemUtil.isNetworkConnect((this))) {
            RetrofitManager.createService(UserApiService.class)
                    .getIsUpdateAPK()
                    .onErrorResumeNext(new HttpResultFunc<VersionInfo>())//拦截错误请求
                    .compose(TransformUtils.<VersionInfo>defaultSchedulers())
                    .compose(this.<VersionInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<VersionInfo>() {
                        @Override
                        public void onNext(VersionInfo bean) {
                            // Both tests must pass before the dialog is shown. If the remote code
                            // is 12 and the local code is 11, the dialog opens only when the
                            // version names also differ, for example 1.2 against 1.1. A higher
                            // code with the same name shows nothing.
                            if (bean.getContent().getCode() > AppUtils.getVersionCode(MainActivity.this)
                                    && !bean.getContent().getVersion().equals(AppUtils.getVersionName(MainActivity.this))) {
                                DialogUtils.getInstance().showUpdateAPKDialog(MainActivity.this, bean.getContent().getDescription(), bean.getContent().isForced(), new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        BaseApplication.getInstance();
                                        // The left button starts the download from the URL in the
                                        // response. The forced flag is passed to the dialog, which
                                        // decides whether it can be dismissed.
                                        BaseApplication.startDownloadingAPK(bean.getContent().getUrl());
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    public void isOpen() {
        // Opens at once, unlike isClose, which waits.
        dl.open();
    }

    public void isClose() {
        // The no-argument Handler posts to the current thread's looper, here the main thread. The
        // drawer therefore closes one second after a tap rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dl.close();
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Key code 4 is the Android back key. It is never passed to super. Instead, the cache
        // folder is deleted and safetyExitApp receives a prompt asking for a second press to exit.
        if (keyCode == 4) {
            flag = false;
            //删除应用下的缓存
            FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/JETPET/Cache/"));
            AppManager.getInstance().safetyExitApp(MainActivity.this, "再按一次退出程序");
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_signoutBtn, R.id.v_btn, R.id.lll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lll:
                // Shop details open only for a signed-in user, and two tracking events are
                // recorded. The drawer closes either way.
                if (BaseApplication.isSignIn(MainActivity.this)) {
                    AppManager.getInstance().jumpActivity(MainActivity.this, PersonalInformationAct.class, null);
                    getBuryingPoint("店铺信息");
                    getBuryingPoint("店铺信息-详情");
                }
                isClose();
                break;
            case R.id.tv_signoutBtn://退出登录
                // The drawer closes before the confirmation dialog appears, so the dialog is not
                // covered by it.
                dl.close();
                if (PreferencesUtils.getU_Id() > 0) {
                    DialogUtils.getInstance().showToastDialog(MainActivity.this, "确定退出登录吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            // Confirming sign-out clears local goods entries and stored user info.
                            // It then calls onResume so the header immediately shows the cleared
                            // name, ID and avatar, and finally opens the login screen.
                            dbManager = new TemporaryGoodsDBManager(MainActivity.this);
                            dbManager.removeEntryAll();
                            PreferencesUtils.clearInfo(MainActivity.this);
                            tv_signoutBtn.setText("登录");
                            onResume();
                            AppManager.getInstance().jumpActivity(MainActivity.this, LoginInAct.class, null);

                            getBuryingPoint("退出登录");
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                        }
                    });
                } else {
                    // When no one is signed in, the same button goes straight to login with no
                    // confirmation.
                    AppManager.getInstance().jumpActivity(MainActivity.this, LoginInAct.class, null);
                }

                break;
            case R.id.v_btn:
                isOpen();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Cases follow the itemBeans order set in initData. Adding, removing or reordering rows
        // there requires matching changes here.
        switch (position) {
            case 0:
                AppManager.getInstance().jumpActivity(MainActivity.this, HandOverDutyAct.class, null);
                getBuryingPoint("交班");
                break;
            case 1:
                AppManager.getInstance().jumpActivity(MainActivity.this, QRCodeImgAct.class, null);
                getBuryingPoint("我的二维码");
                break;
            case 2:
                Bundle bundle_question = new Bundle();
                // Both help entries pass the row title and a fixed page address to the same manual
                // screen; only the address differs.
                bundle_question.putString("title", itemBeans.get(position).getTitle());
                bundle_question.putString("url", "http://docs.shop-help.example/question.html");
                AppManager.getInstance().jumpActivity(MainActivity.this, OperationManualAct.class, bundle_question);
                getBuryingPoint("常见问题");
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("title", itemBeans.get(position).getTitle());
                bundle.putString("url", "https://manual.shop-help.example/app-help");
                AppManager.getInstance().jumpActivity(MainActivity.this, OperationManualAct.class, bundle);
                getBuryingPoint("操作手册");
                break;
            case 4:
                AppManager.getInstance().jumpActivity(MainActivity.this, SetUpAct.class, null);
                getBuryingPoint("设置");
                break;
        }
        // Runs after any position, including unmatched ones, so the drawer always closes one
        // second after a menu tap.
        isClose();
    }

    @Override
    public void onItemLongClick(View view, int position) {}

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {}
}
