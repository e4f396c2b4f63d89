/*
 * Shows a paged list of shop orders for one member, whose id comes from the "member_id" int in the
 * launching intent's extras. Each resume and each swipe-to-refresh resets the page counter and
 * reloads page 1, replacing the list. Scrolling to the end schedules a request for the next page
 * after 500 ms; that page is appended, and the server's total says whether more remain. setAdapter
 * builds the adapter on the first data and afterwards only notifies it, switching between the list
 * and the empty view. Tapping an order's ll_subBtn opens OrderDetailsAct with its id and status.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.ElectricityConsumptionAda;
import com.beltetor.petelves.android.ui.entity.OrderInfo;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ElectricityConsumptionAct extends BaseActivity implements ElectricityConsumptionAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;//返回
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;//标题

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;//recyclerView
    @BindView(R.id.null_view)
    LinearLayout null_view;//暂无项目
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last page number requested; getPage pre-increments, so after initializationPage the first
     * request asks for page 1 and each later call asks for the next page.
     */
    private int page = 0;
    protected int getPage() {return ++page;}
    public void initializationPage() {page = 0;}//初始化page页码

    /**
     * Order count the server reports across all pages; onLoadMore compares mList.size() against it
     * to decide whether more pages remain.
     */
    private int total = 0;
    /**
     * Never reassigned after construction; it is passed to the adapter and later changes are
     * signalled only through notifyDataSetChanged, so it is cleared and appended in place.
     */
    private List<OrderInfo.ContentBean.OrderInfoBean> mList;
    private ElectricityConsumptionAda mAdapter;
    Bundle bundle;
    /**
     * A single Timer for delayed load-more requests, cancelled in onDestroy so that queued tasks
     * are discarded.
     */
    private final Timer loadMoreTimer = new Timer();
    public ElectricityConsumptionAct() {mList = new ArrayList<>();}

    @Override
    protected int initRootView() {return R.layout.lay_electricity_consumption;}

    @Override
    protected void initTitle() {
        // getContensDatas later reads member_id from these extras.
        bundle = getIntent().getExtras();
        tv_act_title.setText("电商消费");
    }

    @Override
    protected void initViews() {swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));}

    @Override
    protected void initData() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from OrderDetailsAct.
        onRefresh();
    }

    /**
     * Requests one page of up to 10 shop orders; isClear true means a fresh load that replaces
     * mList, and false means a load-more that appends. Example: after onRefresh, page goes from 0
     * to 1 and page 1 is fetched; each load-more then fetches 2, 3 and so on. Without a network
     * connection, no request is made and only the refresh spinner is stopped.
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // getPage advances page before the request is sent, so the counter moves even if the
            // request later fails.
            params.put("page", getPage());
            params.put("page_size", 10);
            params.put("order_type", "shop");
            params.put("member_id", bundle.getInt("member_id"));
            params.put("date_type", "all");
            RetrofitManager.createService(UserApiService.class).getOrderList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<OrderInfo>())
                    .compose(TransformUtils.<OrderInfo>defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<OrderInfo>(new SubscriberOnNextListener<OrderInfo>() {
                        @Override
                        public void onNext(OrderInfo bean) {
                            // The data is applied only when interfaceState accepts the status and
                            // message; otherwise the list stays as it was, but the spinner below
                            // is still stopped.
                            if (BaseApplication.getInstance().interfaceState(ElectricityConsumptionAct.this, bean.getStatus(), bean.getMsg())) {
                                // Clearing waits for the response, so the old list stays on screen
                                // during a refresh.
                                if (isClear && mList.size() > 0) mList.clear();
                                // total is overwritten on every page, so it follows the latest
                                // count from the server.
                                total = bean.getContent().getCount();

                                mList.addAll(bean.getContent().getOrder_info());

                                setAdapter();
                            }

                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed load-more steps page back so the next scroll retries the
                            // same page; a failed refresh leaves page at 1, which the next refresh
                            // resets anyway.
                            if (!isClear) page--;
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                            CustomToast.INSTANCE.showToast(ElectricityConsumptionAct.this,"获取订单失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the empty view when mList is empty and the list otherwise.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager, animation and adapter are set up once, on the first non-empty
            // result; later results only notify the adapter.
            if (mAdapter == null) {
                initAinm(recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                mAdapter = new ElectricityConsumptionAda(this,DensityUtil.getWindowWidth(this),mList);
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
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mAdapter.setLoadState(mAdapter.LOADING);//加载中
                // More is fetched only while fewer orders are loaded than total. For example, with
                // total 23 and 20 loaded, page 3 is scheduled; once 23 are loaded, the end state
                // is shown.
                if (mList.size() < total) {
                    // The Timer runs this task on its own thread after 500 ms, so the request and
                    // the adapter update are posted back to the UI thread.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("TAG", "recyclerView加载了..");

                                    getContensDatas(false);

                                    // The complete state is set right after the request is
                                    // started, not when its response arrives.
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);//加载完成
                                }
                            });
                        }
                    }, 500);
                } else {
                    mAdapter.setLoadState(mAdapter.LOADING_END);//没有更多数据
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling first discards queued load-more tasks before the activity is torn down.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn://返回
                AppManager.getInstance().finishActivity(ElectricityConsumptionAct.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes the next getPage return 1, and isClear true replaces the list
        // with that first page.
        initializationPage();//初始化page页码
        getContensDatas(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // position indexes mList directly, so it must match the adapter's item order.
            case R.id.ll_subBtn://页面跳转
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", mList.get(position).getId());
                bundle.putString("order_type", "shop");
                bundle.putInt("status", mList.get(position).getStatus());
                bundle.putString("type", "电商消费");
                AppManager.getInstance().jumpActivity(this, OrderDetailsAct.class, bundle);
                getBuryingPoint("会员-会员详情-电商消费-电商消费详情");
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {}

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {}
}
