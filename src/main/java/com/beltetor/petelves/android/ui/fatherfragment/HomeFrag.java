/*
 * Home screen fragment that shows a banner carousel, two grids of feature shortcuts and a
 * new-message dot. Each resume and each pull-to-refresh calls onRefresh, which fetches the home
 * index data (used by the banner and by the e-commerce shortcut) and the account's permissions.
 * Once the permissions are saved to preferences, getTabItems1 and getTabItems2 rebuild the
 * shortcut lists from them, and setAdapterData binds each list to its grid. A Timer started in
 * initData ticks every five seconds and, through mHandler, polls for new messages while push is
 * enabled and a user key is stored. The two check boxes switch each grid between its list
 * variants, and a tap on a shortcut opens a screen chosen by the shortcut's title text.
 */
package com.beltetor.petelves.android.ui.fatherfragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.banner.ada.WebBannerAdapter;
import com.beltetor.petelves.android.banner.layoutmanager.BannerLayout;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.base.BaseFragment;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.activity.AssembleAct;
import com.beltetor.petelves.android.ui.activity.CardBagAct;
import com.beltetor.petelves.android.ui.activity.ClerkAct;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.android.ui.activity.CouponHomeAct;
import com.beltetor.petelves.android.ui.activity.MedicalCareAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.MessageCenterAct;
import com.beltetor.petelves.android.ui.activity.OnlineRetailers;
import com.beltetor.petelves.android.ui.activity.OnlineRetailersSetAct;
import com.beltetor.petelves.android.ui.activity.OperationManualAct;
import com.beltetor.petelves.android.ui.activity.PackageMealAct;
import com.beltetor.petelves.android.ui.activity.QuickCashAct;
import com.beltetor.petelves.android.ui.activity.RechargePromotionAct;
import com.beltetor.petelves.android.ui.activity.SMSManagementAct;
import com.beltetor.petelves.android.ui.adapter.HomeTabListAda;
import com.beltetor.petelves.android.ui.entity.IndexInfo;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.ui.entity.Jurisdiction;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.FScrollView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: Home
 */

public class HomeFrag extends BaseFragment implements BannerLayout.OnBannerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_frag_title)
    TextView tv_frag_title;
    @BindView(R.id.iv_frag_Btn)
    ImageView iv_frag_Btn;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fsv_view)
    FScrollView fsv_view;
    /**
     * Banner carousel. initView sets its height as a fixed ratio of the window width, and
     * setPictureRotation creates its adapter on first use.
     */
    @BindView(R.id.recycler)
    BannerLayout recyclerBanner;
    private WebBannerAdapter webBannerAdapter;

    @BindView(R.id.cb_btn1)
    CheckBox cb_btn1;
    @BindView(R.id.cb_btn2)
    CheckBox cb_btn2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeTabListAda mAdapter1;
    /**
     * Items for the first grid. getTabItems1 clears and refills it, and the click listener made in
     * setAdapterData looks items up in it by adapter position, so the list and the grid must be
     * rebuilt together.
     */
    private List<ItemBean> mTabList1 = new ArrayList<>();


    @BindView(R.id.recyclerViewTwo)
    RecyclerView recyclerViewTwo;
    private HomeTabListAda mAdapter2;
    /**
     * Items for the second grid. getTabItems2 fills it, and the second click listener reads it by
     * position.
     */
    private List<ItemBean> mTabList2 = new ArrayList<>();

    /**
     * Banner entries. They are rebuilt on each accepted index response and indexed by position in
     * onBannerItemClick, which also flips their click flag in place.
     */
    private List<IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean> mBannerList = new ArrayList<>();

    /**
     * ===========用于新消息提示============
     **/
    @BindView(R.id.iv_messToast)
    ImageView iv_messToast;

    /**
     * Polling timer for new messages. initData creates a new one and onDestroyView cancels it.
     */
    private Timer timer;

    /**
     * ===========用于首页数据展示============
     **/
    private IndexInfo mIndexInfo = new IndexInfo();

    @Override
    protected int initRootView() {
        return R.layout.frag_home;
    }


    @Override
    protected void initArguments(Bundle arguments) {

    }


    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        swipeRefreshLayout.setScrollUpChild(fsv_view);

        tv_frag_title.setText("首页");

        iv_frag_Btn.setImageResource(R.mipmap.mess_img);
        iv_frag_Btn.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = recyclerBanner.getLayoutParams();
        // The banner height is the window width divided by 1.8, truncated to an int; a window
        // width of 1080 gives 600.
        layoutParams.height = (int) (DensityUtil.getWindowWidth(mActivity) / 1.8);
        recyclerBanner.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        /**
         * 此处可做判断，调用或 不调用 获取消息通知
         */
        timer = new Timer();
        // A delay of 0 and a period of 5000 ms give a first tick at once and then one every five
        // seconds. The TimerTask runs on the Timer's own background thread, so it only posts a
        // message with what 0 and leaves view and network work to mHandler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 0, 5000);
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
     * so timer ticks are handled there instead of on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each tick polls only when the push preference is on and a user key is
                    // stored; otherwise the timer keeps firing but makes no request.
                    if (PreferencesUtils.getU_PUSH_MESS() && !StringUtils.isEmpty(PreferencesUtils.getU_KEY())) {
                        getNewMess();
                    }
                    break;
            }
        }
    };

    /**
     * 是否有新消息
     *
     * @param toast
     */
    public void isNewMess(boolean toast) {
        // getNewMess only ever passes true and the message button passes false, so once the dot is
        // shown it stays until the user opens the message center from that button.
        if (toast) {
            iv_messToast.setVisibility(View.VISIBLE);
        } else {
            iv_messToast.setVisibility(View.GONE);
        }
    }


    /**
     * ===========================获取新消息================================
     */
    public void getNewMess() {

        Log.e("TAG", "--------------------------");

        // Without a connection the poll is skipped silently, and the next timer tick tries again
        // five seconds later.
        if (!SystemUtil.isNetworkConnect(mActivity)) {
            return;
        }
        try {
            // HttpResultFunc takes over upstream errors, the shared transformer sets the
            // schedulers, and bindToLifecycle ties the subscription to the fragment's lifecycle so
            // it ends with it.
            RetrofitManager.createService(UserApiService.class).getNewMessage(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<NullData>())
                    .compose(TransformUtils.<NullData>defaultSchedulers())
                    .compose(this.<NullData>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            // interfaceState decides from the status and message whether the
                            // response counts. Only then is message_status read, and a value of 1
                            // turns the dot on. Any other value leaves the dot as it was.
                            if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                                if (bean.getContent().getMessage_status() == 1) {
                                    isNewMess(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, mActivity, getString(R.string.web_loading), false));
        } catch (Exception e) {

        }
    }


    /**
     * ===========================用于获取首页轮播图================================
     */
    public void getIndecDatas() {
        // Without a connection nothing is requested, so neither the banner nor the refresh spinner
        // is touched by this call.
        if (!SystemUtil.isNetworkConnect(mActivity)) {
            return;
        }

        try {
            RetrofitManager.createService(UserApiService.class).getIndex(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<IndexInfo>())
                    .compose(TransformUtils.<IndexInfo>defaultSchedulers())
                    .compose(this.<IndexInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<IndexInfo>(new SubscriberOnNextListener<IndexInfo>() {

                        @Override
                        public void onNext(IndexInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {

                                // The content is set on the existing mIndexInfo rather than
                                // assigning a new object. That keeps the instance handed to
                                // WebBannerAdapter, and read by the e-commerce click, the one that
                                // holds the latest data.
                                mIndexInfo.setContent(bean.getContent());

                                // Clearing before re-adding keeps the banner at three entries.
                                // Without it, each refresh (including every resume) would append
                                // three more.
                                if (mBannerList.size() > 0) {
                                    mBannerList.clear();
                                }

                                // The banner entries are built from bundled images, not from the
                                // response. The only other field taken from the response is the
                                // business code below.
                                IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean indexInfoBean = new IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean();
                                indexInfoBean.setImg(R.mipmap.home_banner_bg1);
                                indexInfoBean.setImgBG(R.mipmap.blurtrans_img1);
                                mBannerList.add(indexInfoBean);

                                IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean indexInfoBeanTwo = new IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean();
                                indexInfoBeanTwo.setImg(R.mipmap.home_banner_bg2);
                                indexInfoBeanTwo.setImgBG(R.mipmap.blurtrans_img2);
                                mBannerList.add(indexInfoBeanTwo);

                                IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean indexInfoBeanThree = new IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean();
                                indexInfoBeanThree.setImg(R.mipmap.home_banner_bg3);
                                indexInfoBeanThree.setImgBG(R.mipmap.blurtrans_img3);
                                mBannerList.add(indexInfoBeanThree);

                                // business_code is stored under "qr_code" only when it is
                                // non-empty, so an empty value keeps any code saved earlier.
                                if (!StringUtils.isEmpty(bean.getContent().getIndex_info().getBusiness_code())) {
                                    PreferencesUtils.put(mActivity, "qr_code", bean.getContent().getIndex_info().getBusiness_code());
                                }
                                setPictureRotation();
                            }
                            // This sits outside the status check, so the spinner stops after any
                            // delivered response, whether accepted or not.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, mActivity, getString(R.string.web_loading), false));
        } catch (Exception e) {

        }
    }

    /**
     * ================用于首页轮播图=====================
     */
    public void setPictureRotation() {
        // An empty list does nothing. The first call creates the adapter with the window width,
        // the list and mIndexInfo, and registers this fragment for item clicks. Later calls only
        // notify the adapter, which is why mBannerList is cleared and refilled in place rather
        // than reassigned, keeping the reference given at creation current.
        if (mBannerList.size() > 0) {
            if (webBannerAdapter == null) {
                webBannerAdapter = new WebBannerAdapter(mActivity, DensityUtil.getWindowWidth(mActivity), mBannerList, mIndexInfo);
                webBannerAdapter.setOnBannerItemClickListener(this);
                recyclerBanner.setAdapter(webBannerAdapter);
            } else {
                webBannerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * ===========================用于设置adapter================================
     */
    public void setAdapterData(int t) {
        // t selects the grid: 1 binds mTabList1 to recyclerView, 2 binds mTabList2 to
        // recyclerViewTwo, and any other value does nothing. Each call makes a new five-column
        // vertical staggered layout manager, adapter and listener, replacing the old ones. An
        // empty list skips the rebinding and leaves the grid's previous adapter in place.
        switch (t) {
            case 1:
                if (mTabList1.size() > 0) {
                    RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter1 = new HomeTabListAda(mActivity, DensityUtil.getWindowWidth(mActivity), mTabList1);
                    recyclerView.setAdapter(mAdapter1);
                    mAdapter1.setOnItemClickListener(new HomeTabListAda.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Dispatch is by title text, so these labels must match the titles
                            // added in getTabItems1 exactly. A title with no case, or a case with
                            // no action such as 记账本, opens nothing but still reaches the tracking
                            // call below.
                            switch (mTabList1.get(position).getTitle()) {
                                case "快捷收银":
                                    AppManager.getInstance().jumpActivity(mActivity, QuickCashAct.class, null);
                                    break;
                                case "商品管理":

                                    AppManager.getInstance().jumpActivity(mActivity, CommodityServiceAct.class, null);

                                    break;
                                case "会员管理":
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 0);
                                    AppManager.getInstance().jumpActivity(mActivity, MembershipListAct.class, bundle);
                                    break;
                                case "电商管理":

                                    try {
                                        // The is_init flag from the last index response picks the
                                        // screen: true opens OnlineRetailers and passes the flag
                                        // along, false opens the setup screen. If reading the
                                        // index data throws, for example before any index response
                                        // has arrived, the exception is swallowed and the tap
                                        // opens nothing.
                                        if (mIndexInfo.getContent().getIndex_info().isIs_init()) {
                                            //商品上传过

                                            Bundle b = new Bundle();
                                            b.putBoolean("is_init", mIndexInfo.getContent().getIndex_info().isIs_init());
                                            AppManager.getInstance().jumpActivity(mActivity, OnlineRetailers.class, b);
                                        } else {
                                            //未上传过商品
                                            AppManager.getInstance().jumpActivity(mActivity, OnlineRetailersSetAct.class, null);
                                        }
                                    } catch (Exception e) {

                                    }

                                    break;
                                case "医疗":
                                    AppManager.getInstance().jumpActivity(mActivity, MedicalCareAct.class, null);

                                    break;
                                case "短信管理":
                                    AppManager.getInstance().jumpActivity(mActivity, SMSManagementAct.class, null);
                                    break;
                                case "记账本":
                                    break;
                                case "钱包":
                                    break;
                                case "卡包":
                                    AppManager.getInstance().jumpActivity(mActivity, CardBagAct.class, null);

                                    break;
                                case "小程序管理":
                                    break;
                                case "店员管理":
                                    AppManager.getInstance().jumpActivity(mActivity, ClerkAct.class, null);
                                    break;
                                case "权限定制":
                                    break;

                            }
                            // Every tap, whether it opened a screen or not, passes "基础功能" plus the
                            // title to getBuryingPoint.
                            getBuryingPoint("基础功能" + mTabList1.get(position).getTitle());
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                }
                break;
            case 2:
                if (mTabList2.size() > 0) {
                    RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
                    recyclerViewTwo.setLayoutManager(layoutManager);
                    mAdapter2 = new HomeTabListAda(mActivity, DensityUtil.getWindowWidth(mActivity), mTabList2);
                    recyclerViewTwo.setAdapter(mAdapter2);
                    mAdapter2.setOnItemClickListener(new HomeTabListAda.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Same title-based dispatch for the second grid, matching the titles
                            // added in getTabItems2; 秒杀 opens nothing.
                            switch (mTabList2.get(position).getTitle()) {
                                case "拼团":

                                    AppManager.getInstance().jumpActivity(mActivity, AssembleAct.class, null);

                                    break;
                                case "秒杀":
                                    break;
                                case "优惠券":
                                    AppManager.getInstance().jumpActivity(mActivity, CouponHomeAct.class, null);
                                    break;
                                case "充值促销":
                                    AppManager.getInstance().jumpActivity(mActivity, RechargePromotionAct.class, null);
                                    break;
                                case "组合套餐":
                                    AppManager.getInstance().jumpActivity(mActivity, PackageMealAct.class, null);
                                    break;

                            }
                            // Every tap in this grid passes "营销功能" plus the title to
                            // getBuryingPoint.
                            getBuryingPoint("营销功能" + mTabList2.get(position).getTitle());
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * ===========================用于获取展示权限================================
     */
    public void getJurisdictionSetting() {
        // Unlike the other two requests, this chain is not wrapped in a try/catch, so an exception
        // while building it propagates to onRefresh.
        if (!SystemUtil.isNetworkConnect(mActivity)) {
            return;
        }

        RetrofitManager.createService(UserApiService.class).getJurisdiction(PreferencesUtils.getU_KEY())
                .onErrorResumeNext(new HttpResultFunc<Jurisdiction>())
                .compose(TransformUtils.<Jurisdiction>defaultSchedulers())
                .compose(this.<Jurisdiction>bindToLifecycle())
                .subscribe(new ProgressSubscriber<Jurisdiction>(new SubscriberOnNextListener<Jurisdiction>() {
                    @Override
                    public void onNext(Jurisdiction bean) {

                        // The old stored permissions are removed and the new ones saved before
                        // either grid is rebuilt. getTabItems1 and the message button read
                        // permissions back from preferences, not from bean, so rebuilding first
                        // would use the previous permissions.
                        if (BaseApplication.getInstance().interfaceState(mActivity, bean.getStatus(), bean.getMsg())) {
                            PreferencesUtils.remove(mActivity, "authority_json_data");
                            PreferencesUtils.savaJurisdiction(mActivity, bean);
                            getTabItems1();
                            getTabItems2();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, mActivity, getString(R.string.web_loading), false));
    }

    /**
     * =====================获取展示权限===获取展示展开=======================
     */
    public void getTabItems1() {
        // Rebuilds the first grid from the stored permissions and the state of cb_btn1, starting
        // from an empty list each time.
        if (mTabList1.size() > 0) {
            mTabList1.clear();
        }

        // When cb_btn1 is checked, every add is guarded by size < 5, which caps the list at five
        // items in priority order. With all four authorities at 1 it fills as 快捷收银, 商品管理, 会员管理,
        // 卡包, 店员管理, and 电商管理 is dropped. With only the member authority it holds 快捷收银, 会员管理, 电商管理.
        if (cb_btn1.isChecked()) {
            try {
                // If the stored content is null the list stays empty, and setAdapterData(1) then
                // leaves the grid untouched. An exception partway through keeps the items added so
                // far.
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {

                    /**===========快捷收银===================*/

                    if (mTabList1.size() < 5) {
                        mTabList1.add(new ItemBean(R.mipmap.shoukuan, "快捷收银"));
                    }

                    /**===========商品服务===================*/


                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getAuthority() == 1) {
                        if (mTabList1.size() < 5) {
                            mTabList1.add(new ItemBean(R.mipmap.shangpinfuwu, "商品管理"));
                        }
                    }

                    /**===========会员管理===================*/


                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getAuthority() == 1) {
                        if (mTabList1.size() < 5) {
                            mTabList1.add(new ItemBean(R.mipmap.huiyuan, "会员管理"));
                        }
                    }

                    /**===========卡包===================*/

                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getCard_package_authority().getAuthority() == 1) {
                        if (mTabList1.size() < 5) {
                            mTabList1.add(new ItemBean(R.mipmap.kabao, "卡包"));
                        }
                    }

                    /**===========店员管理===================*/


                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getAuthority() == 1) {
                        if (mTabList1.size() < 5) {
                            mTabList1.add(new ItemBean(R.mipmap.dianyuan, "店员管理"));
                        }
                    }

                    /**===========电商管理===================*/

                    if (mTabList1.size() < 5) {
                        mTabList1.add(new ItemBean(R.mipmap.dianshangguanli, "电商管理"));
                    }

                }
            } catch (Exception e) {

            }
        } else {
            // When cb_btn1 is unchecked there is no cap: each granted item is added, plus the
            // fixed 电商管理, 医疗 and 短信管理. With all four authorities granted the grid has eight items.
            try {
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    mTabList1.add(new ItemBean(R.mipmap.shoukuan, "快捷收银"));
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getAuthority() == 1) {
                        mTabList1.add(new ItemBean(R.mipmap.shangpinfuwu, "商品管理"));
                    }
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getAuthority() == 1) {
                        mTabList1.add(new ItemBean(R.mipmap.huiyuan, "会员管理"));
                    }

                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getCard_package_authority().getAuthority() == 1) {
                        mTabList1.add(new ItemBean(R.mipmap.kabao, "卡包"));
                    }
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getEmployee_authority().getAuthority() == 1) {
                        mTabList1.add(new ItemBean(R.mipmap.dianyuan, "店员管理"));
                    }

                    mTabList1.add(new ItemBean(R.mipmap.dianshangguanli, "电商管理"));
                    mTabList1.add(new ItemBean(R.mipmap.yiliao, "医疗"));
                    mTabList1.add(new ItemBean(R.mipmap.duanxin, "短信管理"));
                }
            } catch (Exception e) {

            }
        }
        // This is outside both try blocks, so the grid is rebound even after a swallowed
        // exception, showing whatever was added before it.
        setAdapterData(1);
    }

    public void getTabItems2() {
        // The second grid has no permission checks. Both branches add the same four items in the
        // same order, and with four items the size < 5 guard never fails, so the state of cb_btn2
        // does not change the result.
        if (mTabList2.size() > 0) {
            mTabList2.clear();
        }

        if (cb_btn2.isChecked()) {//表示展示所有已开通权限

            if (mTabList2.size() < 5)
                mTabList2.add(new ItemBean(R.mipmap.chongzhicuxiao, "充值促销"));
            if (mTabList2.size() < 5)
                mTabList2.add(new ItemBean(R.mipmap.youhuiquan, "优惠券"));
            if (mTabList2.size() < 5)
                mTabList2.add(new ItemBean(R.mipmap.zuhetaocan, "组合套餐"));
            if (mTabList2.size() < 5)
                mTabList2.add(new ItemBean(R.mipmap.pintuan, "拼团"));

        } else {//表示只展示常用

            mTabList2.add(new ItemBean(R.mipmap.chongzhicuxiao, "充值促销"));
            mTabList2.add(new ItemBean(R.mipmap.youhuiquan, "优惠券"));
            mTabList2.add(new ItemBean(R.mipmap.zuhetaocan, "组合套餐"));
            mTabList2.add(new ItemBean(R.mipmap.pintuan, "拼团"));
        }

        setAdapterData(2);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData starts a new timer each time the view is made, so the view's timer stops with
        // it; else the old ones poll on for a view that is gone.
        timer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

        // The swipe gesture uses onRefresh, the same path onResume takes.
        swipeRefreshLayout.setOnRefreshListener(this);

        if (mAdapter1 != null) {

        }
        if (mAdapter2 != null) {

        }
    }

    @OnClick({R.id.cb_btn1, R.id.cb_btn2, R.id.iv_frag_Btn})
    @Override
    public void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so isChecked here gives the
        // new state. Unchecked shows arrow_bottom, checked shows arrow_right, and then the
        // matching list is rebuilt for that state.
        switch (view.getId()) {
            case R.id.cb_btn1:
                if (!cb_btn1.isChecked()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_bottom);
                    // setCompoundDrawables draws the drawable within its own bounds, which start
                    // empty. Setting them to the minimum size first is what makes the arrow
                    // appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cb_btn1.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cb_btn1.setCompoundDrawables(null, null, drawable, null);
                }
                getTabItems1();
                break;
            case R.id.cb_btn2:
                if (!cb_btn2.isChecked()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_bottom);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cb_btn2.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cb_btn2.setCompoundDrawables(null, null, drawable, null);
                }
                getTabItems2();
                break;
            case R.id.iv_frag_Btn:
                try {
                    // The message center opens only when the stored msg_notify authority is 1,
                    // which also hides the dot and sends a tracking label. Any other value shows a
                    // toast instead. Null permission content makes the tap do nothing, and any
                    // exception is logged.
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                        if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMsg_notify().getAuthority() == 1) {
                            AppManager.getInstance().jumpActivity(mActivity, MessageCenterAct.class, null);
                            isNewMess(false);
                            getBuryingPoint("消息");
                        } else {
                            CustomToast.INSTANCE.showToast(mActivity, "暂未开通消息通知权限");
                        }
                    }
                } catch (Exception e) {
                    Log.e("TAG", "e===" + e.toString());
                }
                break;
        }
    }


    @Override
    public void onBannerItemClick(View view, int position) {
        // Two views inside a banner item report here, told apart by view id. A tap on the image
        // opens the operation manual screen, with a fixed title and address, only when the entry's
        // skip flag is set.
        switch (view.getId()) {
            case R.id.image:
                if (mBannerList.get(position).isSkip()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "操作手册");
                    bundle.putString("url", "https://manual.example/app-help");
                    AppManager.getInstance().jumpActivity(mActivity, OperationManualAct.class, bundle);
                }
                break;
            case R.id.iv_btn:
                // The click flag is flipped on the entry itself and the whole adapter is redrawn.
                // Because getIndecDatas replaces the entries with new ones on each accepted
                // response, the flipped state lasts only until the next refresh.
                if (mBannerList.get(position).isClick()) {
                    mBannerList.get(position).setClick(false);
                } else {
                    mBannerList.get(position).setClick(true);
                }
                if (webBannerAdapter != null) {
                    webBannerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, so returning from any screen opened here reloads the index data
        // and the permissions.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each request updates its own part of the screen in its own onNext: the index call feeds
        // the banner and mIndexInfo, and the permission call rebuilds both grids.
        getIndecDatas();
        getJurisdictionSetting();
    }
}
