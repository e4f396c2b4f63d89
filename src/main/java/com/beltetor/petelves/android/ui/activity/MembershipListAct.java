/*
 * Shows a paged, searchable list of members fetched from the server and lets the user open member
 * screens from it. Refresh (on resume, pull-down or search) resets the page counter and replaces
 * the list. Scrolling to the end fetches the next page after a 500 ms timer when fewer members are
 * held than the server total. page, total and mList are shared by the request callback, the scroll
 * listener and the adapter. A tapped row either opens member details or, in pick mode, stores the
 * chosen member and returns it as the activity result. The popup menu and add button open
 * new-member or level screens only when the stored authority flag is 1.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.LucklyPopopWindow;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.MembershipListAda;
import com.beltetor.petelves.android.ui.entity.Member;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.AppUtils;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.PermissionPageUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MembershipListAct extends BaseActivity implements MembershipListAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extras read in initTitle; onItemClick uses its "type" value, where 0 opens details
     * and 1 returns the picked member.
     */
    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.tv_addVipBtn)
    TextView tv_addVipBtn;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MembershipListAda mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned; notifyDataSetChanged then redraws from it.
     */
    private List<Member.ContentBean.MemberInfoBean> mList = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means none yet, and getPage pre-increments it, so the
     * first request asks for page 1.
     */
    private int page = 0;
    /**
     * Member count reported by the latest response, compared with mList size to decide whether
     * scrolling loads more.
     */
    private int total = 0;
    private LucklyPopopWindow mLucklyPopopWindow;
    /**
     * Runs delayed load-more tasks on its own background thread; it is cancelled in onDestroy.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_membership_list;
    }

    @Override
    protected void initTitle() {
        // Stored before any click can happen, since onItemClick reads it.
        bundle = getIntent().getExtras();
        iv_Btn.setVisibility(View.VISIBLE);
        iv_Btn.setBackgroundResource(R.mipmap.vip_edt);
        tv_act_title.setText("会员列表");
    }

    @Override
    protected void initViews() {
        et_searchCont.addTextChangedListener(textWatch);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));

        // Built once; its item positions map to the switch in initListener, so the order of
        // getData must stay in step with those cases.
        mLucklyPopopWindow = new LucklyPopopWindow(this);
        //设置间隔
        mLucklyPopopWindow.setViewMargin(false, 0, 0, 0, 0);
        //设置padding
        mLucklyPopopWindow.setViewPadding(0, 20, 0, 20);
        //添加数据
        mLucklyPopopWindow.setData(getData());
        //修改popopwindow宽度
        mLucklyPopopWindow.setWidth(DensityUtil.dp2px(getApplicationContext(), 160.0F));
        //修改item分割线颜色和高度：1dp
        mLucklyPopopWindow.addItemDecoration(1, Color.parseColor("#50ffffff"), 1);
    }

    /**
     * Index 0 is the add-member entry and index 1 the level-management entry, matching cases 0 and
     * 1 of the popup listener.
     */
    private List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("新增会员");
        list.add("等级管理");
        return list;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen returns to the foreground, so changes made on
        // screens opened from here show up.
        onRefresh();
    }

    /**
     * 根据门店查询该门店下的用户列表信息
     */
    public void getContensDatas(final boolean isClear) {
        // isClear true replaces the list with the first page; false appends the next page. When
        // offline no request is sent and page is untouched, so only the spinner is stopped.
        if(SystemUtil.isNetworkConnect(MembershipListAct.this)) {
            //请求参数
            Map<String, Object> params = new HashMap<>();
            params.put("key", et_searchCont.getText().toString());
            // getPage advances page before the request is sent, e.g. after a refresh set it to 0
            // this sends 1, and the next load-more sends 2.
            params.put("page", getPage());
            params.put("page_size", 15);
            // Errors are mapped by HttpResultFunc before scheduling, and bindToLifecycle ends the
            // subscription with the activity so a late response does not touch destroyed views.
            RetrofitManager.createService(UserApiService.class).getMenber(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Member>()).compose(TransformUtils.<Member>defaultSchedulers())
                    .compose(bindToLifecycle()).subscribe(new ProgressSubscriber<Member>(new SubscriberOnNextListener<Member>() {
                @Override
                public void onNext(Member bean) {
                    //判断是否是本机他方登陆
                    if (BaseApplication.getInstance().interfaceState(MembershipListAct.this, bean.getStatus(), bean.getMsg())) {
                        // Clearing happens only when the response arrives, so the old rows stay
                        // visible while the request is in flight.
                        if (isClear && mList.size() > 0) {
                            mList.clear();
                        }
                        // Overwritten on every response, so the load-more check always uses the
                        // server's latest count.
                        total = bean.getContent().getMember_num();
                        mList.addAll(bean.getContent().getMember_info());
                        setAdapter();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomToast.INSTANCE.showToast(MembershipListAct.this, "获取会员失败!请重试");
                    // Undoes the increment of a failed append, e.g. page 3 fails and drops back to
                    // 2 so the next scroll asks for 3 again; a refresh resets page anyway.
                    if (!isClear) page--;
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, this, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Has a side effect: each call moves to the next page, so it must be called once per request.
     */
    protected int getPage() {
        return ++page;
    }

    /**
     * 初始化当前页码
     */
    public void initializationPage() {
        page = 0;
    }

    /**
     * 判断适配器中是否有数据
     */
    public void setAdapter() {
        // An empty result shows the placeholder view and hides the list; otherwise the adapter is
        // created on the first non-empty result and only notified afterwards.
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//列表以竖的方向
                recyclerView.setLayoutManager(layoutManager);
                // The window width is passed in so the adapter can size its rows.
                mAdapter = new MembershipListAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
                // this works from either thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        //数据刷新完毕设置刷新状态为false
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initListener() {
        ///开启刷新
        swipeRefreshLayout.setOnRefreshListener(this);

        //滑动到底部加载更多
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            // When mList already holds total members, no request is made and the adapter shows its
            // end state.
            @Override
            public void onLoadMore() {
                //加载中
                mAdapter.setLoadState(mAdapter.LOADING);
                // E.g. total 40 with 30 held loads page 3 after 500 ms; with 40 held it stops.
                if (mList.size() < total) {
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The timer fires on its own thread, so the request and adapter update
                            // are posted back to the UI thread.
                            MembershipListAct.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    //加载完成
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    //已加载全部
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
        // Both entries require the update_vip_card authority flag to be 1; entry 0 also needs the
        // fine location permission before opening the new-member screen.
        mLucklyPopopWindow.setOnItemClickListener(new LucklyPopopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {

                    switch (position) {
                        case 0:
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getUpdate_vip_card().getAuthority() == 1) {
                                    //检查定位权限
                                    PackageManager packageManager = getPackageManager();
                                    // Only checks the granted state without requesting it; when it
                                    // is not granted the dialog's left button opens the app's
                                    // permission settings page.
                                    int permission = packageManager.checkPermission(
                                            "android.permission.ACCESS_FINE_LOCATION", AppUtils.getPackageName(MembershipListAct.this));
                                    if (permission == PackageManager.PERMISSION_GRANTED) {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("title", "新增会员");
                                        mBundle.putBoolean("type", false);
                                        mBundle.putInt("member_id", 0);//新增固定是0
                                        mBundle.putDouble("balance_money", 0);//新增固定是0
                                        AppManager.getInstance().jumpActivity(MembershipListAct.this, NewMemberAct.class, mBundle);
                                        //埋点
                                        getBuryingPoint("会员-新增会员");
                                    } else {
                                        DialogUtils.getInstance().showToastDialog(MembershipListAct.this, "没有访问定位权限!\n确定去设置界面打开权限吗？", new DialogUtils.DialogTwoBtnClickListener() {
                                            @Override
                                            public void OnLeftBtnClick(List<String> dataList) {
                                                new PermissionPageUtils(MembershipListAct.this, AppUtils.getPackageName(MembershipListAct.this));
                                            }

                                            @Override
                                            public void OnRightBtnClick(List<String> dataList) {
                                            }
                                        });
                                    }
                                } else {
                                    CustomToast.INSTANCE.showToast(MembershipListAct.this, "暂未开通会员信息(新增、修改、删除)权限");
                                }
                            }
                            break;
                        case 1:
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getUpdate_vip_card().getAuthority() == 1) {
                                    AppManager.getInstance().jumpActivity(MembershipListAct.this, UpdateMembershipLevelAct.class, null);
                                    //埋点
                                    getBuryingPoint("会员-等级管理");
                                } else {
                                    CustomToast.INSTANCE.showToast(MembershipListAct.this, "暂未开通会员信息(新增、修改、删除)权限");
                                }
                            }
                            break;
                    }
                    // Reached after either case, closing the menu whether or not a screen was
                    // opened.
                    mLucklyPopopWindow.dismiss();
                }catch (Exception e){}
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any pending load-more task so it cannot run against a destroyed
        // activity, and ends the timer thread.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.iv_clearBtn, R.id.tv_sousuoBtn, R.id.iv_backBtn, R.id.iv_Btn, R.id.tv_addVipBtn})
    @Override
    public void onClick(View view) {
        // All five ids bound in the annotation arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_Btn:
                mLucklyPopopWindow.showAtLocation(getWindow().getDecorView(), view);
                break;
            case R.id.iv_clearBtn:
                et_searchCont.setText("");
                break;
            case R.id.tv_sousuoBtn:
                String number = et_searchCont.getText().toString();
                // An empty search is refused with a toast; a non-empty one restarts from page 1
                // and replaces the list with matches for the key.
                if (StringUtils.isEmpty(number)) {
                    CustomToast.INSTANCE.showToast(this, "请输入姓名 电话 动物昵称");
                    return;
                }
                initializationPage();
                getContensDatas(true);
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(MembershipListAct.class);
                break;
            case R.id.tv_addVipBtn:
                // Same authority check as popup entry 0, but without the location permission
                // check.
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getUpdate_vip_card().getAuthority() == 1){
                        Bundle mBundle = new Bundle();
                        mBundle.putString("title", "新增会员");
                        mBundle.putBoolean("type", false);
                        mBundle.putInt("member_id", 0);//新增固定是0
                        mBundle.putDouble("balance_money", 0);//新增固定是0
                        AppManager.getInstance().jumpActivity(this, NewMemberAct.class, mBundle);
                        //埋点
                        getBuryingPoint("会员-新增会员");
                    }else {
                        CustomToast.INSTANCE.showToast(this, "暂未开通会员信息(新增、修改、删除)权限");
                    }

                }


                break;
        }
    }

    private TextWatcher textWatch = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while the search box holds at least one character.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);//显示清除按钮
            } else {
                iv_clearBtn.setVisibility(View.GONE);//不显示清除按钮
            }
        }
    };

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // position indexes mList directly, which the adapter displays in the same order.
                if (bundle.getInt("type", 0) == 0) {
                        try{
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        // Opening details uses the member_info authority flag rather than the
                        // update_vip_card one used for adding members.
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getMember_info().getAuthority() == 1) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("member_id", mList.get(position).getId());
                            AppManager.getInstance().jumpActivity(MembershipListAct.this, MemberDetailAct.class, mBundle);
                            //埋点
                            getBuryingPoint("会员-会员详情");
                        } else {
                            CustomToast.INSTANCE.showToast(MembershipListAct.this, "暂未开通会员信息权限");
                        }
                    }
                        }catch (Exception e){}
                } else if (bundle.getInt("type", 0) == 1) {
                    // Pick mode stores the chosen member's name, id, discounts, balance, record
                    // count, phone and coupon count in preferences before returning.
                    PreferencesUtils.savaVIPInfo(MembershipListAct.this, mList.get(position).getName(), String.valueOf(mList.get(position).getId()), String.valueOf(mList.get(position).getServer_discount()),
                            String.valueOf(mList.get(position).getGoods_discount()), String.valueOf(mList.get(position).getBalance_money()), String.valueOf(mList.get(position).getRecord_count()),
                            mList.get(position).getPhone(), String.valueOf(mList.get(position).getCoupon_count()));

                    Log.e("TAG", "getMember_name====" + mList.get(position).getName());
                    Log.e("TAG", "getMember_id====" + mList.get(position).getId());
                    Log.e("TAG", "getServer_discount====" + mList.get(position).getServer_discount());
                    Log.e("TAG", "getGoods_discount====" + mList.get(position).getGoods_discount());
                    Log.e("TAG", "getBalance_money====" + mList.get(position).getBalance_money());
                    Log.e("TAG", "getCard_num====" + mList.get(position).getRecord_count());
                    // The caller receives the name and id as strings under vipName and vipID, with
                    // RESULT_OK.
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("vipName", mList.get(position).getName());
                    mBundle.putString("vipID", String.valueOf(mList.get(position).getId()));
                    intent.putExtras(mBundle);
                    setResult(RESULT_OK, intent);
                    AppManager.getInstance().finishActivity(MembershipListAct.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    /**
     * Required override; this screen ignores Bluetooth connection callbacks.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
