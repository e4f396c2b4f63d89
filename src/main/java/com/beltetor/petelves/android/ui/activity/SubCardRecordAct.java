/*
 * Shows one member's count-card records as a paged list and fills the summary labels from the same
 * server response. Each request takes its filters from the current text of the two filter buttons
 * and its page number from the shared page counter. initData loads the first page. Pull-to-refresh
 * and every filter choice reset the counter and reload while clearing the list. Scrolling to the
 * end schedules a delayed next-page load while fewer records are held than the server's total.
 * Tapping a record opens its detail screen using that record's id.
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
import com.beltetor.petelves.android.ui.adapter.SubCardRecordAda;
import com.beltetor.petelves.android.ui.entity.SubCardRecord;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 次卡记录
 */
public class SubCardRecordAct extends BaseActivity implements SubCardRecordAda.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.iv_backBtn)//返回
    ImageView iv_backBtn;

    @BindView(R.id.tv_act_title)//标题
    TextView tv_act_title;

    @BindView(R.id.null_view)//空布局
    LinearLayout null_view;

    /**
     * Passed to both filter dialogs together with ll_viewHeight.
     */
    @BindView(R.id.v_bg)
    View v_bg;

    @BindView(R.id.ll_viewHeight)
    LinearLayout ll_viewHeight;//筛选父布局

    @BindView(R.id.tv_showTopScreeBtn)//筛选按钮
    TextView tv_showTopScreeBtn;

    @BindView(R.id.tv_stockBtn)//控制按钮
    TextView tv_stockBtn;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Receives the remaining count as "剩余：N次" on each successful response.
     */
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.tv_recharge)
    TextView tv_recharge;

    @BindView(R.id.tv_give)
    TextView tv_give;

    @BindView(R.id.tv_consumption)
    TextView tv_consumption;

    /**
     * Extras of the launching intent; getContensDatas reads member_id from it, so it must be set
     * before the first request.
     */
    Bundle bundle;
    private SubCardRecordAda mAdapter;
    /**
     * The adapter is handed this same list, so appending or clearing it and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private List<SubCardRecord.ContentBean.RecordInfoBean> mList = new ArrayList<>();
    /**
     * Single timer that runs the delayed load-more tasks; onDestroy cancels it so queued loads do
     * not fire after the screen is gone.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_sub_card_record;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("次卡记录");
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
     * Number of the last page requested; 0 means none yet, and getPage pre-increments it, so the
     * first request asks for page 1.
     */
    private int page=0;//起始页
    /**
     * record_count from the latest successful response; load-more compares the size of mList
     * against it.
     */
    private int total=0;
    /**
     * 获取数据
     */
    public void getContensDatas(final boolean isClear) {
        // These defaults ("all" and 0) are kept when a button's text matches none of the cases
        // below.
        String date_type="all";
        int search_type=0;
        // Maps the visible date-filter label to the server's date_type, for example "周订单" gives
        // "week" and "季度订单" gives "quarter".
        switch (tv_showTopScreeBtn.getText().toString()){
            case "全部":
                date_type="all";
                break;
            case "日订单":
                date_type="day";
                break;
            case "周订单":
                date_type="week";
                break;
            case "月订单":
                date_type="month";
                break;
            case "年订单":
                date_type="year";
                break;
            case "季度订单":
                date_type="quarter";
                break;
        }
        // Maps the type-filter label to search_type: 1 for recharge, 2 for consumption, 0 for all.
        switch (tv_stockBtn.getText().toString()){
            case "充值":
                search_type=1;
                break;
            case "消费":
                search_type=2;
                break;
            case "全部":
                search_type=0;
                break;
        }
        // With no network nothing is sent and page is not advanced; only a running refresh spinner
        // is stopped.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("member_id",bundle.getInt("member_id"));
            // getPage advances page as a side effect; after onRefresh page goes 0 to 1, and the
            // next load-more asks for 2.
            params.put("page",getPage());
            params.put("page_size",15);
            params.put("date_type",date_type);
            params.put("search_type",search_type);
            // Errors pass through HttpResultFunc, the call runs on the default schedulers, it is
            // tied to this activity's lifecycle, and ProgressSubscriber shows the web_loading text
            // while it runs.
            RetrofitManager.createService(UserApiService.class).getcardRecord(PreferencesUtils.getU_KEY(),params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<SubCardRecord>defaultSchedulers())
                    .compose(this.<SubCardRecord>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<SubCardRecord>(new SubscriberOnNextListener<SubCardRecord>() {
                        @Override
                        public void onNext(SubCardRecord bean) {
                            // The labels and the list change only when interfaceState accepts the
                            // response's status and message.
                            if (BaseApplication.getInstance().interfaceState(SubCardRecordAct.this, bean.getStatus(), bean.getMsg())) {
                                tv_balance.setText("剩余："+bean.getContent().getCount()+"次");
                                tv_recharge.setText(bean.getContent().getCharge_count()+"");
                                 tv_consumption.setText(bean.getContent().getExpense_count()+"");
                                // The list is cleared only once a refresh response has arrived, so
                                // a failed refresh leaves the old records on screen.
                                if (isClear && mList.size() > 0) {
                                    mList.clear();
                                }

                                // Overwritten by every page, so the load-more check always uses
                                // the newest total.
                                total = bean.getContent().getRecord_count();
                                mList.addAll(bean.getContent().getRecord_info());
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(SubCardRecordAct.this,"获取流水信息失败!请重试");
                            // A failed append rolls page back so the next load-more asks for the
                            // same page again; for a refresh onRefresh resets page anyway.
                            if (!isClear && page > 0) {
                                page--;
                            }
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
     * 获取page
     */
    protected int getPage() {
        // Increments before returning, so each call moves to the next page.
        page++;
        return page;
    }
    /**
     * 初始化page
     */
    public void initializationPage() {
        page = 0;
    }

    public void setAdapter() {
        // An empty result shows the empty layout and hides the list.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are created once, on the first non-empty result;
            // later results only notify the adapter that already holds mList.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                mAdapter = new SubCardRecordAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Runs in both branches so the spinner stops whether or not records came back.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The loading state is shown before the check, and the else branch replaces it
                // with the end state.
                mAdapter.setLoadState(mAdapter.LOADING);//设置状态-显示加载中
                // For example, with total 40 and 30 records held, another page is fetched; with 45
                // held, the end state is shown.
                if (mList.size() < total) {
                    // Waits 500 ms, then moves to the UI thread because TimerTask runs on the
                    // timer's own thread and the request touches views.
                    loadMoreTimer.schedule(new TimerTask() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    //这里是一个UI线程 执行相关的操作
                                    getContensDatas(false);
                                    // Set right after the request is issued, before its response
                                    // arrives.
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
        // Stops the timer thread and drops any load-more still waiting.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tv_showTopScreeBtn, R.id.iv_backBtn,R.id.tv_stockBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_showTopScreeBtn:
                // The dialog hands back the chosen label; it is written to the button first
                // because getContensDatas reads the button text to build date_type.
                DialogUtils.getInstance().showTopOrderScreenDialog(this, ll_viewHeight, DensityUtil.getWindowWidth(this), v_bg, new DialogUtils.DialogBtnClickListener() {
                    @Override
                    public void OnBtnClick(String str) {
                        tv_showTopScreeBtn.setText(str);
                        onRefresh();
                        // Records the choice, including the chosen label.
                        getBuryingPoint("会员-会员详情-次卡-次卡记录-" + str);
                    }
                });
                break;
            case R.id.tv_stockBtn:
                // Same flow as the date filter, but the label goes to tv_stockBtn and becomes
                // search_type.
                DialogUtils.getInstance().showSetStockDialog(this, ll_viewHeight, DensityUtil.getWindowWidth(this), v_bg, new DialogUtils.DialogBtnClickListener() {
                    @Override
                    public void OnBtnClick(String str) {
                        tv_stockBtn.setText(str);
                        onRefresh();
                        getBuryingPoint("会员-会员详情-次卡-次卡记录-" + str);
                    }
                });
                break;
            case R.id.iv_backBtn://返回
                // Closes this screen through AppManager.
                AppManager.getInstance().finishActivity(SubCardRecordAct.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Page must return to 0 before the fetch so getPage requests page 1, and isClear=true
        // swaps the old records for the new page.
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onItemClick(View view, int position) {//详情
        // Local bundle for the detail screen; it shadows the field that holds this screen's
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("title", "次卡详情");
        bundle.putBoolean("type", false);
        // position indexes mList, the same list the adapter shows.
        bundle.putInt("id", this.mList.get(position).getId());
        AppManager.getInstance().jumpActivity(this, SubCardFlowDetailAct.class, bundle);
        getBuryingPoint("会员-会员详情-次卡-次卡记录-次卡详情");
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
