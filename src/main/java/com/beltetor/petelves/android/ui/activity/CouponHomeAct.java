/*
 * Shows the merchant's coupons as a paged list with keyword search, a type filter, pull-to-refresh
 * and load-more, and per-item actions for details, delete, take down and share. onRefresh resets
 * page to 0 and calls getYContensDatas(true), which sends page 1. Load-more calls
 * getYContensDatas(false) for the next page while mYList holds fewer items than total. Each
 * successful response updates mYList and then calls setAdapter, which shows either the list or the
 * empty view. The adapter, the details screen and every share path all read the shared mYList by
 * position. onResume refreshes the list each time the screen returns to the foreground.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.ShareDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.share.ShareUtils;
import com.beltetor.petelves.android.ui.adapter.YMarketingListAda;
import com.beltetor.petelves.android.ui.entity.CouponBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.ui.widget.LoadingDialog;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.RoundImageView;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the adapter's item click listener, registered in setAdapter, and as the swipe-to-refresh
 * listener, registered in initListener.
 */
public class CouponHomeAct extends BaseActivity implements YMarketingListAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tv_nulldatatext)
    TextView tv_nulldatatext;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.ll_saveImgview)
    LinearLayout ll_saveImgview;
    @BindView(R.id.fl_v1)
    FrameLayout fl_v1;
    @BindView(R.id.riv_logo)
    RoundImageView riv_logo;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.tv_tv1)
    TextView tv_tv1;
    @BindView(R.id.tv_tv2)
    TextView tv_tv2;
    @BindView(R.id.iv_v2)
    ImageView iv_v2;
    @BindView(R.id.tv_tv3)
    TextView tv_tv3;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.ll_view3)
    LinearLayout ll_view3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;

    //设置Adapter数据
    private YMarketingListAda mYAdapter;
    //分享图片保存路径
    private String imgPath = "";
    /**
     * Type labels for the filter picker, in picker order. Their text becomes tv_sousuoBtn's label,
     * and getYContensDatas reads that label back as search_type.
     */
    private List<String> couponList = new ArrayList<>();
    //当前页
    private int page = 0;
    /**
     * Coupon count reported by the last list response. Load-more continues only while
     * mYList.size() is below this value.
     */
    private int total = 0;
    //优惠券列表信息
    private List<CouponBean.ContentBean.CouponInfoBean> mYList = new ArrayList<>();
    /**
     * Runs delayed load-more tasks on the Timer's own background thread. It is cancelled in
     * onDestroy.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_coupon_home;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("优惠券");
        // Shows the header's right button, which onClick uses to open the add-coupon screen.
        iv_Btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        // textWatch only toggles the clear button. It does not trigger a search.
        et_searchCont.addTextChangedListener(textWatch);
        et_searchCont.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Spaces are stripped for the
                // emptiness check, so input made only of spaces shows the hint as a toast and
                // returns false. The request itself reads the field text as typed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String number = et_searchCont.getText().toString().replaceAll(" ", "");
                    if (StringUtils.isEmpty(number)) {
                        CustomToast.INSTANCE.showToast(CouponHomeAct.this, et_searchCont.getHint().toString());
                        return false;
                    }
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        // Index 0, "全部", is the default label and is sent as an empty search_type. The other three
        // labels are sent as they are.
        couponList.add("全部");
        couponList.add("折扣券");
        couponList.add("满减券");
        couponList.add("立减券");
    }

    @Override
    protected void initData() {
    }

    private void showGradePickerView(final List<String> tab) {
        // Builds a single-column picker. options1 is the chosen index into tab; the other two
        // indices are ignored.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(CouponHomeAct.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Writing the label into tv_sousuoBtn is what changes the filter, because
                // getYContensDatas reads it from there. onRefresh then reloads starting at page 1.
                tv_sousuoBtn.setText(tab.get(options1));
                //切换的时候，进行对应的数据显示
                onRefresh();
            }
        }).setCancelText("取消").setSubmitText("完成").setDividerColor(Color.parseColor("#FFDDDDDD")).setSubmitColor(Color.parseColor("#3C91F7")).setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EDEDED")).setTextColorCenter(Color.parseColor("#000000")).setContentTextSize(20).build();
        pvOptions.setPicker(tab);
        pvOptions.show();
    }

    /**
     * 获取优惠券列表
     */
    public void getYContensDatas(final boolean isClear) {
        // With no network the method returns before getPage is called, so page and mYList stay as
        // they were and no toast is shown.
        if (!SystemUtil.isNetworkConnect(this)) {//无网络链接
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", et_searchCont.getText().toString());
        // getPage pre-increments. After onRefresh, page goes from 0 to 1 and 1 is sent; each later
        // load-more sends 2, 3 and so on. Page size is fixed at 10.
        params.put("page", getPage());
        params.put("page_size", 10);
        // The label text drives the filter. "全部" means no type filter, sent as an empty string;
        // any other label is sent as the search type.
        if ("全部".equals(tv_sousuoBtn.getText().toString())) {
            params.put("search_type", "");
        } else {
            params.put("search_type", tv_sousuoBtn.getText().toString());
        }
        SubscriberOnNextListener mSubscribeNext = new SubscriberOnNextListener<CouponBean>() {
            @Override
            public void onNext(CouponBean bean) {
                // The list is touched only when interfaceState accepts the response's status and
                // message.
                if (BaseApplication.getInstance().interfaceState(CouponHomeAct.this, bean.getStatus(), bean.getMsg())) {//返回的值
                    // A refresh (isClear true) drops the old items before adding the new page, so
                    // the list restarts. A load-more appends instead.
                    if (isClear && mYList.size() > 0) {
                        mYList.clear();
                    }
                    // total is taken from each response, so it follows the server's count after
                    // searches and filter changes.
                    total = bean.getContent().getCount();
                    // mYList is never reassigned; it is the same instance handed to the adapter in
                    // setAdapter. Adding to it and then notifying is therefore enough to show the
                    // new rows.
                    mYList.addAll(bean.getContent().getCoupon_info());
                    setAdapter();
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.INSTANCE.showToast(CouponHomeAct.this, "获取优惠卷!请重试");
                // A failed load-more steps page back so the next attempt asks for the same page.
                // For example, page 2 becomes 3 on the request and returns to 2 on failure. A
                // refresh needs no rollback because onRefresh resets page anyway.
                if (!isClear) page--;
                // setAdapter is not reached on error, so the refresh spinner is stopped here
                // instead.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            }
        };
        /*用于创建Retrofit*/
        RetrofitManager.createService(UserApiService.class).getCoupon(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(mSubscribeNext, this, getString(R.string.web_loading), true));
    }

    /**
     * 优惠券删除
     */
    public void getYContensDel(final int pos, int batch_id) {
        // Deletes one coupon on the server. batch_id is the coupon id that onItemClick passes in.
        if (!SystemUtil.isNetworkConnect(this)) {//无网络链接
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("batch_id", batch_id);
        SubscriberOnNextListener mSubscribeNext = new SubscriberOnNextListener<Null>() {
            @Override
            public void onNext(Null bean) {
                if (BaseApplication.getInstance().interfaceState(CouponHomeAct.this, bean.getStatus(), bean.getMsg())) {//返回的值
                    // On success the row is removed locally at pos, the index captured when the
                    // confirm dialog opened, instead of reloading. This relies on mYList not
                    // having been reordered or reloaded in between.
                    mYList.remove(pos);
                    mYAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.INSTANCE.showToast(CouponHomeAct.this, "删除优惠卷失败!请重试");
            }
        };
        /*用于创建Retrofit*/
        RetrofitManager.createService(UserApiService.class).delCoupon(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(mSubscribeNext, this, getString(R.string.web_loading), true));
    }

    /**
     * 优惠券下架
     */
    public void getYContensPut(final int pos, int batch_id) {
        // Takes one coupon down on the server, keyed by the same coupon id as delete.
        if (!SystemUtil.isNetworkConnect(this)) {//无网络链接
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("batch_id", batch_id);
        SubscriberOnNextListener mSubscribeNext = new SubscriberOnNextListener<Null>() {
            @Override
            public void onNext(Null bean) {
                if (BaseApplication.getInstance().interfaceState(CouponHomeAct.this, bean.getStatus(), bean.getMsg())) {//返回的值
                    // On success the list is reloaded from page 1, so the item's new state comes
                    // from the server rather than being edited locally.
                    onRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.INSTANCE.showToast(CouponHomeAct.this, "下架优惠卷失败!请重试");
            }
        };
        /*用于创建Retrofit*/
        RetrofitManager.createService(UserApiService.class).putCoupon(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(mSubscribeNext, this, getString(R.string.web_loading), true));
    }

    /**
     * Increments first, then returns the new value. Each call therefore moves the paging cursor on
     * by one.
     */
    protected int getPage() {
        return ++page;
    }

    /**
     * 初始化page
     */
    public void initializationPage() {
        // Set to 0 so that the next getPage call yields 1.
        page = 0;
    }

    /**
     * Shows the list when mYList has items and the empty view otherwise. It always stops the
     * refresh spinner at the end.
     */
    public void setAdapter() {
        if (mYList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are created on the first non-empty result only. Later
            // results just notify the existing adapter of changes.
            if (null == mYAdapter) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mYAdapter = new YMarketingListAda(CouponHomeAct.this, DensityUtil.getWindowWidth(CouponHomeAct.this), mYList);
                mYAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the block at once when already on the main thread, and
                // otherwise posts it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mYAdapter);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mYAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {//空数据与网络错误显示
            // An empty result hides the list but keeps the existing adapter, so the next non-empty
            // result reuses it.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also where the very first load happens, since initData is empty. Returning from
        // the add, details or share screens reloads page 1.
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);//下拉刷新的监听
        //上拉加载的监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The loading footer is shown before deciding whether there is more to load.
                mYAdapter.setLoadState(mYAdapter.LOADING);
                // More pages remain while fewer items are loaded than the server reports. For
                // example, total 25 with 20 loaded requests page 3; with 25 loaded the end footer
                // is shown.
                if (mYList.size() < total) {//加载
                    // The load runs 500 ms later on the Timer thread. It is then posted to the
                    // main thread because it touches views and the adapter.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {//不能在其他线程中
                                @Override
                                public void run() {
                                    getYContensDatas(false);
                                    // The footer is set to complete right after the request is
                                    // sent, not when its response arrives.
                                    mYAdapter.setLoadState(mYAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {//显示加载到底的提示
                    mYAdapter.setLoadState(mYAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any load-more that is still scheduled from running after the screen is
        // gone.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.iv_clearBtn, R.id.iv_backBtn, R.id.iv_Btn,R.id.tv_sousuoBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clearBtn://清空搜索框
                // Clearing the text makes textWatch hide the clear button. The reload that follows
                // keeps the current type filter.
                et_searchCont.setText("");
                onRefresh();
                break;
            case R.id.tv_sousuoBtn://搜搜类型
                showGradePickerView(couponList);
                break;
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(CouponHomeAct.class);
                break;
            case R.id.iv_Btn://新增
                // AddOrModifyCouponAct receives a title and type=false in the bundle. The edit
                // path is not started from this screen.
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "新增优惠券");
                mBundle.putBoolean("type", false);
                AppManager.getInstance().jumpActivity(this, AddOrModifyCouponAct.class, mBundle);
                getBuryingPoint("营销-新增优惠券");
                break;
            default:
                break;
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The order matters: page must be reset before the request, because getYContensDatas reads
        // it through getPage.
        initializationPage();//初始化page
        getYContensDatas(true);
    }

    //保存图像分享
    public void saveIMG(final int pos) {
        // Fills the layout inside ll_saveImgview with the coupon at pos and waits 3000 ms. It then
        // captures that layout as a bitmap, saves it, and shares it to WeChat as a mini-program
        // card that links to the coupon id.
        LoadingDialog.showLoading();
        tv_tv1.setText(mYList.get(pos).getName());
        tv_tv2.setText(mYList.get(pos).getMethod());
        // The method text decides which of the three value rows is visible. An unknown method
        // leaves the rows exactly as the previous share set them.
        switch (mYList.get(pos).getMethod()) {
            case "折扣券"://折扣券
                ll_view1.setVisibility(View.VISIBLE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.GONE);
                tv_text1.setText(mYList.get(pos).getDiscount());
                break;
            case "满减券"://满减券
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.VISIBLE);
                ll_view3.setVisibility(View.GONE);
                // Empty values are skipped without clearing the field, so text from an earlier
                // share can remain. Non-empty values are parsed as double and formatted by
                // StringUtils.formatStr.
                if (!StringUtils.isEmpty(mYList.get(pos).getFull())) {
                    tv_text2.setText(StringUtils.formatStr(Double.parseDouble(mYList.get(pos).getFull())));
                }
                if (!StringUtils.isEmpty(mYList.get(pos).getReduce())) {
                    tv_text3.setText(StringUtils.formatStr(Double.parseDouble(mYList.get(pos).getReduce())));
                }
                break;
            case "立减券"://立减券
                ll_view1.setVisibility(View.GONE);
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(mYList.get(pos).getNow_reduce_money())) {
                    tv_text4.setText(StringUtils.formatStr(Double.parseDouble(mYList.get(pos).getNow_reduce_money())));
                }
                break;
            default:
                break;
        }
        // bind_type 0, 1 and 2 map to specific goods, a category and all goods. Any other value
        // leaves the previous label in place.
        switch (mYList.get(pos).getBind_type()) {
            case 0:
                tv_tv3.setText("限定商品");
                break;
            case 1:
                tv_tv3.setText("限定分类");
                break;
            case 2:
                tv_tv3.setText("全部商品");
                break;
            default:
                break;
        }
        GlideRoundTransUtils.loadImg(CouponHomeAct.this, R.mipmap.user_logo, riv_logo, PreferencesUtils.getU_IMAGES());
        // The shop name and logo come from stored preferences, not from the coupon.
        tv_shopname.setText(PreferencesUtils.getU_BUSINESS_NAME() + "送你一张活动券，长按或扫描领取哦～");
        // The Handler is tied to the main looper here, so the capture runs on the UI thread after
        // 3000 ms. The loading dialog stays up until then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Bitmap bitmap1 = ScreenshotUtil.getCacheBitmapFromView(ll_saveImgview);
                imgPath = ScreenshotUtil.saveBitmapToSdCard(CouponHomeAct.this, bitmap1, DateUtilsl.getTime());
                // An empty path means the save produced no file. Sharing is skipped, but the
                // dialog is still closed.
                if (!StringUtils.isEmpty(imgPath)) {
                    ShareUtils.shareSmallProgram(CouponHomeAct.this, SHARE_MEDIA.WEIXIN, imgPath, "/pages/couponReceive?id=" + mYList.get(pos).getId(), mYList.get(pos).getName());
                }
                LoadingDialog.closeDialog();
            }
        }, 3000);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The id of the child view clicked inside the row selects the action.
        switch (view.getId()) {
            case R.id.ll_subYBtn://详情
                Intent intent = new Intent(CouponHomeAct.this, CouponDetailsAct.class);
                // The whole list and the index are passed so the details screen can find the item.
                // ArrayList is Serializable, so the cast holds for mYList.
                intent.putExtra("list", (Serializable) mYList);
                intent.putExtra("pos", position);
                intent.putExtra("pos", position);
                startActivity(intent);
                getBuryingPoint("营销-优惠卷详情");
                break;
            case R.id.iv_delYBtn:
                recyclerView.closeMenu();//删除
                // A coupon whose status is "1" and that is not overdue gets the take-down dialog.
                // Every other coupon goes to the delete path. For example, status "1" with
                // is_overdue false asks "确定下架吗", while status "0" or an overdue coupon asks
                // "确定删除吗".
                if (!(mYList.get(position).getStatus().equals("1") && !mYList.get(position).isIs_overdue())) {
                    // Deletion is refused only when the coupon is partly used. For example, 3 of
                    // 10 used blocks it, while 0 of 10 or 10 of 10 allows it.
                    if (mYList.get(position).getUsed_amount() > 0 && mYList.get(position).getUsed_amount() < mYList.get(position).getTotal_amount()) {
                        CustomToast.INSTANCE.showToast(CouponHomeAct.this, "优惠卷已有人使用，不可以删除");
                        return;
                    }
                    // Only the left button confirms; the right button closes the dialog without
                    // acting.
                    DialogUtils.getInstance().showToastDialog(CouponHomeAct.this, "确定删除吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            getYContensDel(position, mYList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                    // Returning here keeps the take-down dialog below from also opening.
                    return;
                }
                DialogUtils.getInstance().showToastDialog(CouponHomeAct.this, "确定下架吗", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        getYContensPut(position, mYList.get(position).getId());
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {
                    }
                });
                break;
            case R.id.iv_shareBtn://分享优惠
                // The dialog reports the chosen channel by its title text, and each case below
                // matches one title.
                DialogUtils.getInstance().showShareDialog(CouponHomeAct.this, 3, new ShareDialog.ShareDialogListener() {
                    @Override
                    public void onItemClick(String title) {
                        switch (title) {
                            case "微信":
                                // imgPath is reset before a new image is generated, so the check
                                // in saveIMG only sees the new save result.
                                imgPath = "";
                                saveIMG(position);
                                break;
                            case "微信朋友圈":
                                // The coupon's fields are copied one by one into the bundle for
                                // ShareCouponAct, together with operate_type "coupon_code".
                                Bundle b = new Bundle();
                                b.putInt("id", mYList.get(position).getId());
                                b.putString("name", mYList.get(position).getName());
                                b.putString("method", mYList.get(position).getMethod());
                                b.putInt("bind_type", mYList.get(position).getBind_type());
                                b.putString("discount", mYList.get(position).getDiscount());
                                b.putString("full", mYList.get(position).getFull());
                                b.putString("reduce", mYList.get(position).getReduce());
                                b.putString("now_reduce_money", mYList.get(position).getNow_reduce_money());
                                b.putString("operate_type", "coupon_code");
                                AppManager.getInstance().jumpActivity(CouponHomeAct.this, ShareCouponAct.class, b);
                                break;
                            case "短信":
                                // The SMS screen gets the expiry time and a "type" text built from
                                // the method. For example, a full-reduction coupon with full "100"
                                // and reduce "20" gives "满", the formatted 100, "减", then the
                                // formatted 20.
                                Bundle bundle = new Bundle();
                                bundle.putString("time", mYList.get(position).getExpiration_time());
                                switch (mYList.get(position).getMethod()) {
                                    case "折扣券":
                                        // Discount, full and reduce values are parsed only when
                                        // they are non-empty, as in saveIMG.
                                        if (!StringUtils.isEmpty(mYList.get(position).getDiscount())) {
                                            bundle.putString("type", StringUtils.formatStr(Double.parseDouble(mYList.get(position).getDiscount())) + "折");
                                        }
                                        break;
                                    case "满减券":
                                        // Both amounts must be present; otherwise no "type" key is
                                        // put in the bundle at all.
                                        if (!StringUtils.isEmpty(mYList.get(position).getFull()) && !StringUtils.isEmpty(mYList.get(position).getReduce())) {
                                            bundle.putString("type", "满" + StringUtils.formatStr(Double.parseDouble(mYList.get(position).getFull())) + "减" + StringUtils.formatStr(Double.parseDouble(mYList.get(position).getReduce())));
                                        }
                                        break;
                                    case "立减券":
                                        if (!StringUtils.isEmpty(mYList.get(position).getNow_reduce_money())) {
                                            bundle.putString("type", "折" + StringUtils.formatStr(Double.parseDouble(mYList.get(position).getNow_reduce_money())));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                AppManager.getInstance().jumpActivity(CouponHomeAct.this, GroupSMSAct.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown while the field holds at least one character and hidden
            // when it is empty.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
    }
}
