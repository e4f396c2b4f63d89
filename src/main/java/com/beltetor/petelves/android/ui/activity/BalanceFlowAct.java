/*
 * Shows a member's balance totals and a paged list of balance records, fetched from the server for
 * the member id passed in the intent. The query's date range and record type are read from the
 * current text of two filter buttons. Picking a filter or pulling to refresh resets page to 0 and
 * replaces mList. Scrolling to the end appends the next page after a 500 ms delay, until mList
 * holds as many rows as the server's total. page, total and mList are shared between the request
 * callbacks, setAdapter and the scroll listener. Tapping a row opens its detail screen with the
 * record id.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.BalanceFlowAda;
import com.beltetor.petelves.android.ui.entity.BalanceRecord;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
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

/**
 * @类描述： 会员 - 会员详情 - 余额流水
 */

public class BalanceFlowAct extends BaseActivity implements BalanceFlowAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_showTopScreeBtn)
    TextView tv_showTopScreeBtn;
    @BindView(R.id.tv_balance)
    TextView tv_balance; //余额
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_give)
    TextView tv_give;
    @BindView(R.id.tv_consumption)
    TextView tv_consumption;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_viewHeight)
    LinearLayout ll_viewHeight;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.tv_stockBtn)
    TextView tv_stockBtn;

    private BalanceFlowAda mAdapter;
    private List<BalanceRecord.ContentBean.OrderInfoBean> mList = new ArrayList<>();
    /**
     * Holds the last page number requested. 0 means none yet, so getPage yields 1 for the first
     * request.
     */
    private int page = 0;
    /**
     * Holds the server's order_count. onLoadMore compares it with mList.size() to decide whether
     * another page exists.
     */
    private int total = 0;
    Bundle bundle;
    /**
     * A single Timer delays each load-more request. It is cancelled in onDestroy, which drops any
     * request still waiting.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_balance_flow;
    }

    @Override
    protected void initTitle() {
        // bundle supplies member_id. If the extra is absent, Bundle.getInt returns 0.
        bundle = getIntent().getExtras();
        tv_act_title.setText("交易记录");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {
        getContensDatas(false);
    }

    /**
     * Converts the two button labels into query values. For example, "周订单" becomes date_type
     * "week" and "消费" becomes search_type 1. Any label not matched keeps the defaults "all" and 0.
     * isClear true replaces the rows and false appends them. With no network, no request is made
     * and page is not advanced.
     */
    public void getContensDatas(boolean isClear) {
        String showTopScreeBtn = tv_showTopScreeBtn.getText().toString();
        String date_type = "all";
        switch (showTopScreeBtn) {
            case "全部":
                date_type = "all";
                break;
            case "日订单":
                date_type = "day";
                break;
            case "周订单":
                date_type = "week";
                break;
            case "月订单":
                date_type = "month";
                break;
            case "季度订单":
                date_type = "quarter";
                break;
            case "年订单":
                date_type = "year";
                break;
        }

        String stockBtn = tv_stockBtn.getText().toString();
        int search_type = 0;
        switch (stockBtn) {
            case "全部":
                search_type = 0;
                break;
            case "充值":
                search_type = 2;
                break;
            case "消费":
                search_type = 1;
                break;
        }

        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("member_id", bundle.getInt("member_id"));
            // getPage advances the counter before each request. A load-more that fails steps it
            // back in onError, so the next load-more asks for the same page again.
            params.put("page", getPage());
            params.put("page_size", 20);
            params.put("date_type", date_type);
            params.put("search_type", search_type);

            RetrofitManager.createService(UserApiService.class).getBalanceRecord(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BalanceRecord>() {
                        @Override
                        public void onNext(BalanceRecord bean) {
                            // The totals and rows change only when interfaceState accepts the
                            // response's status and message. Otherwise the screen keeps its
                            // current data.
                            if (BaseApplication.getInstance().interfaceState(BalanceFlowAct.this, bean.getStatus(), bean.getMsg())) {
                                // Each amount arrives as a string and is parsed with
                                // Double.valueOf before formatPrice, so a non-numeric amount would
                                // throw here.
                                tv_balance.setText("余额：" + StringUtils.formatPrice(Double.valueOf(bean.getContent().getBalance_money())));

                                tv_recharge.setText("¥" + StringUtils.formatPrice(Double.valueOf(bean.getContent().getCharge_money())));
                                tv_give.setText("¥" + StringUtils.formatPrice(Double.valueOf(bean.getContent().getGive_money())));
                                tv_consumption.setText("¥" + StringUtils.formatPrice(Double.valueOf(bean.getContent().getExpense_money())));

                                // The old rows are cleared only once new data arrives, so a
                                // refresh keeps the previous list on screen while it waits.
                                if (isClear && mList.size() > 0) {
                                    mList.clear();
                                }
                                // total is overwritten on each response, so a filter change also
                                // changes where load-more stops.
                                total = bean.getContent().getOrder_count();
                                mList.addAll(bean.getContent().getOrder_info());
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed refresh keeps page at 1, so the next load-more asks for
                            // page 2.
                            if (!isClear) {
                                page = page - 1;
                            }
                            CustomToast.INSTANCE.showToast(BalanceFlowAct.this, "获取流水信息失败!请重试");
                        }
                    }, BalanceFlowAct.this, getString(R.string.web_loading), true));
        }
    }

    /**
     * The counter is incremented before it is returned, so a page number, once requested, is not
     * handed out again unless onError steps it back or a refresh resets it.
     */
    protected int getPage() {
        page = page + 1;
        return page;
    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * The first non-empty result builds the layout manager and an adapter around mList. Later
     * calls only notify the adapter that mList changed. An empty list swaps in null_view. Either
     * way, a running refresh spinner is stopped.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                mAdapter = new BalanceFlowAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // For example, with total 45 and 40 rows, the next page is requested after 500 ms. With 45
        // rows, the footer switches to LOADING_END instead.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Timer tasks run off the main thread, so the request and the adapter
                            // update are posted back with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // The footer is set to LOADING_COMPLETE as soon as the request
                                    // starts, not when its response arrives.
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

    @OnClick({R.id.iv_backBtn, R.id.tv_stockBtn, R.id.tv_showTopScreeBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_showTopScreeBtn:
                // The label is written to the button before onRefresh, because getContensDatas
                // reads the filter from that text. Swapping these two calls would query with the
                // previous filter.
                DialogUtils.getInstance().showTopOrderScreenDialog(this, ll_viewHeight, DensityUtil.getWindowWidth(this), v_bg, new DialogUtils.DialogBtnClickListener() {
                    @Override
                    public void OnBtnClick(String text) {
                        tv_showTopScreeBtn.setText(text);
                        onRefresh();

                        getBuryingPoint("会员-会员详情-余额流水-" + text);
                    }
                });
                break;
            case R.id.tv_stockBtn:
                // The record-type choice works the same way: the button's text becomes the new
                // search_type for a fresh page-1 query.
                DialogUtils.getInstance().showSetStockDialog(this, ll_viewHeight, DensityUtil.getWindowWidth(this), v_bg, new DialogUtils.DialogBtnClickListener() {
                    @Override
                    public void OnBtnClick(String text) {
                        tv_stockBtn.setText(text);
                        onRefresh();

                        getBuryingPoint("会员-会员详情-余额流水-" + text);
                    }
                });
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(BalanceFlowAct.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so a pending load-more cannot start a
        // request or touch views afterwards.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    public void onRefresh() {
        // The page is reset to 0 before fetching, so getPage requests page 1. Without a network
        // nothing is fetched, so the page and the list are kept and only the spinner is stopped.
        if (!SystemUtil.isNetworkConnect(this)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // This local Bundle hides the field of the same name. The position indexes mList, the list
        // the adapter was built on.
        Bundle bundle = new Bundle();
        bundle.putString("title", "流水详情");
        bundle.putBoolean("type", true);
        bundle.putInt("id", mList.get(position).getId());
        AppManager.getInstance().jumpActivity(BalanceFlowAct.this, SubCardFlowDetailAct.class, bundle);

        getBuryingPoint("会员-会员详情-余额流水-流水详情");
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
