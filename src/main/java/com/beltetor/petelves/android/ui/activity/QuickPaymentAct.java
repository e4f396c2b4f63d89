/*
 * Shows a paged, pull-to-refresh list of charge orders with a total count and total amount for one
 * of three statistics screens, chosen by the "title" extra of the launching intent. initData maps
 * the title to charge_type, and the title is checked again when a response arrives, on load-more
 * and on refresh to pick the wording and decide whether to fetch. Every request goes through
 * getHYContensDatas, which sends the shared page, period, time and user_type fields. onRefresh
 * resets page and replaces the list, scrolling to the end appends the next page after a 500 ms
 * timer delay, and the time and customer-type pickers change those fields and then call onRefresh.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.dialog.StatisticsTimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.QuickPaymentAda;
import com.beltetor.petelves.android.ui.entity.VipChargeInfo;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**快速支付相关统计查询数据页面*/
public class QuickPaymentAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, QuickPaymentAda.OnItemClickListener {


    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_dataType)
    TextView tv_dataType;
    @BindView(R.id.tv_selTime)
    TextView tv_selTime;
    @BindView(R.id.ll_typeView)
    LinearLayout ll_typeView;
    @BindView(R.id.tv_totalQuantity)
    TextView tv_totalQuantity;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.ll_numPriceView)
    LinearLayout ll_numPriceView;


    /**
     * Rows shown by the adapter; only a successful refresh response clears them, and every
     * successful response appends its page.
     */
    private List<VipChargeInfo.ContentBean.ChargeOrderListBean> mList = new ArrayList<>();

    private QuickPaymentAda mAdapter;


    /**
     * Last page number requested; getPage raises it before each request, so the first request
     * after 0 sends page 1, and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Order count reported by the server; load-more stops asking once mList holds this many rows.
     */
    private int total = 0;
    /**
     * Granularity sent with time; starts at month to match the default year-month time and is
     * later derived from the length of the picked string.
     */
    private String period = "month";
    Bundle bundle;
    /**
     * Set only in initData to 9, 2 or 5 from the title; if the title matches none of the three it
     * stays 0 and no request is made.
     */
    private int charge_type;
    /**
     * Sent only when charge_type is 9; the customer-type picker sets it, and the empty string is
     * the first picker choice.
     */
    private String user_type = "";
    /**
     * Same year-month string that initViews puts in tv_selTime, so the first request matches what
     * the label shows.
     */
    private String time = DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime();
    /**
     * One background timer for delayed load-more tasks; onDestroy cancels it so that queued tasks
     * are dropped.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_quick_payment;
    }

    @Override
    protected void initTitle() {
        // Precondition: the intent must carry extras with a "title" string; the later switch
        // statements on it throw on a null string.
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        tv_selTime.setText(DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime());
    }

    @Override
    protected void initData() {
        // Only the first title shows the customer-type selector, which matches that user_type is
        // sent only for charge_type 9.
        switch (bundle.getString("title")) {
            case "快捷支付统计":
                ll_typeView.setVisibility(View.VISIBLE);
                ll_numPriceView.setVisibility(View.VISIBLE);
                charge_type = 9;
                getHYContensDatas(true);
                break;
            case "会员充值":
                ll_typeView.setVisibility(View.GONE);
                ll_numPriceView.setVisibility(View.VISIBLE);
                charge_type = 2;
                getHYContensDatas(true);
                break;
            case "次卡销售":
                ll_typeView.setVisibility(View.GONE);
                ll_numPriceView.setVisibility(View.VISIBLE);
                charge_type = 5;
                getHYContensDatas(true);
                break;
        }
    }

    public void getHYContensDatas(final boolean isClear) {
        // When offline, the method returns before getPage is called, so page is unchanged and a
        // retry asks for the same page.
        if (!SystemUtil.isNetworkConnect(this)) {
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("period", period);//月year day
        params.put("time", time);//时间
        // getPage advances page here, before the outcome is known; the failure paths below undo
        // this for load-more.
        params.put("page", getPage());
        params.put("page_size", 10);
        params.put("charge_type", charge_type);//9:查询快捷消费数据,2:查询会员充值消费数据
        if (charge_type == 9) {
            params.put("user_type", user_type);//user_type:空串查询全部，vip查询会员,traveler散客
        }
        // bindToLifecycle ties the subscription to this activity, and the results reach the
        // listener below through a ProgressSubscriber created with the loading message.
        RetrofitManager.createService(UserApiService.class)
                .getVipCharge(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<VipChargeInfo>defaultSchedulers())
                .compose(this.<VipChargeInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<VipChargeInfo>() {
                    @Override
                    public void onNext(VipChargeInfo bean) {
                        // If interfaceState rejects the status, a load-more rolls page back so the
                        // next scroll repeats the same page; a refresh needs no rollback because
                        // onRefresh resets page to 0 first.
                        if (!BaseApplication.getInstance().interfaceState(QuickPaymentAct.this,
                                bean.getStatus(), bean.getMsg())) {
                            if (!isClear) page--;
                            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        // Old rows are cleared only here, after a successful response, so a failed
                        // refresh leaves the previous list on screen.
                        if (isClear) {
                            if (mList.size() > 0)
                                mList.clear();
                        }
                        switch (bundle.getString("title")) {
                            case "快捷支付统计":
                                tv_totalQuantity.setText("合计：" + bean.getContent().getCount() + " 单");
                                break;
                            case "会员充值":
                                tv_totalQuantity.setText("合计：" + bean.getContent().getCount() + " 笔");
                                break;
                            case "次卡销售":
                                tv_totalQuantity.setText("合计：" + bean.getContent().getCount() + " 笔");
                                break;
                            case "消费排行":

                                break;
                        }
                        // The count and amount are replaced by every response, load-more pages
                        // included, so they always show the server's latest totals.
                        tv_totalPrice.setText(StringUtils.formatTwoPlaceStr(Double.valueOf(bean.getContent().getTotal_real())));
                        // Used by onLoadMore to decide whether another page exists.
                        total = bean.getContent().getCount();
                        mList.addAll(bean.getContent().getCharge_order_list());
                        setAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(QuickPaymentAct.this, "获取统计数据失败!请重试");
                        if (!isClear) page--;
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                    }
                }, this, getString(R.string.web_loading), true));
    }


    /**
     * Shows the empty view when there are no rows and the list otherwise. The adapter is built
     * once, on the first non-empty result, with the window width and the title; later calls only
     * notify it. Both branches then stop the refresh spinner.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                LinearLayoutManager layoutManage = new LinearLayoutManager(this);
                layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManage);
                mAdapter = new QuickPaymentAda(QuickPaymentAct.this, DensityUtil.getWindowWidth(this), mList, bundle.getString("title"));
                mAdapter.setOnItemClickListener(this);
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
        // Placed after both branches so an empty result also ends the pull-to-refresh animation.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Pre-increment: returns the page to request and stores it as the current page, for example 2
     * becomes 3 and 3 is sent.
     */
    protected int getPage() {
        return ++page;
    }

    /**
     * After this the next getPage returns 1, so a refresh always starts from the first page.
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Example with page_size 10 and total 23: after pages 1 and 2 the list holds 20 rows, 20 <
        // 23 so page 3 is requested; after that 23 is not less than 23, so the end state is shown.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {
                    // The TimerTask runs on the timer's own thread, so the work moves back to the
                    // UI thread because it touches views and the adapter.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (bundle.getString("title")) {
                                        case "快捷支付统计":
                                        case "会员充值":
                                        case "次卡销售":
                                            getHYContensDatas(false);
                                            break;
                                    }
                                    // Set as soon as the request has been started, without waiting
                                    // for its response.
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending load-more tasks before the activity is torn down, so none of them
        // touches its views afterwards.
        loadMoreTimer.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.tv_selTime, R.id.tv_dataType, R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selTime:
                // The label's current text is passed in, and the chosen string replaces both the
                // label and time.
                DialogUtils.getInstance().showStatisticsTimeChoiceDialog(QuickPaymentAct.this, tv_selTime.getText().toString(), true,
                        new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {

                            @Override
                            public void onOKBtnClick(String str) {
                                tv_selTime.setText(str);
                                time = str;
                                // The period comes from the string's length: 4 characters or fewer
                                // means year, 5 to 7 (such as YYYY-MM) means month, and anything
                                // longer (such as a 10-character YYYY-MM-DD) means day.
                                if (str.length() <= 4) {
                                    period = "year";
                                } else if (str.length() > 4 && str.length() <= 7) {
                                    period = "month";
                                } else {
                                    period = "day";
                                }
                                // Restarts at page 1 and replaces the list with data for the new
                                // time.
                                onRefresh();
                            }
                        });
                break;
            case R.id.tv_dataType:
                // The order of this list must match the positions in the switch below, because the
                // selected position picks user_type.
                final List<String> list = new ArrayList<>();
                list.add("全部");
                list.add("会员");
                list.add("散客");
                DialogUtils.getInstance().showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_dataType.setText(list.get(position));
                        // Positions 0, 1 and 2 map to "", "vip" and "traveler"; the chosen text is
                        // shown on tv_dataType.
                        switch (position) {
                            case 0:
                                user_type = "";
                                onRefresh();
                                break;
                            case 1:
                                user_type = "vip";
                                onRefresh();
                                break;
                            case 2:
                                user_type = "traveler";
                                onRefresh();
                                break;
                        }
                        onRefresh();
                    }
                }, list);
                break;

            case R.id.iv_backBtn:
                // Closes this screen through AppManager instead of calling finish directly.
                AppManager.getInstance().finishActivity(QuickPaymentAct.class);
                break;
        }
    }


    /**
     * Called by the swipe gesture and by both pickers. Resetting page before fetching makes
     * getHYContensDatas request page 1 and clear the list when it succeeds.
     */
    @Override
    public void onRefresh() {
        initializationPage();
        switch (bundle.getString("title")) {
            case "快捷支付统计":
            case "会员充值":
            case "次卡销售":
                getHYContensDatas(true);
                break;
        }
    }

    /**
     * Row taps, long presses and Bluetooth connections are accepted but have no effect on this
     * screen.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

}
