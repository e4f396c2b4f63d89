/*
 * Shows a consumption ranking list for a chosen period. On start it hides the type and total rows,
 * requests ranking data for the current year and month, and hands the result to setAdapter, which
 * fills a RecyclerView or shows the empty view. The request fields period and time are shared
 * state: the time picker rewrites both and calls onRefresh, a pull-down swipe also calls
 * onRefresh, and both paths rerun getContensDatas with the latest values. Each successful response
 * replaces the list contents in place.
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
import com.beltetor.petelves.android.dialog.StatisticsTimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.ConsumePHAda;
import com.beltetor.petelves.android.ui.entity.RankingConsumptionBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingConsumptionAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        ,ConsumePHAda.OnItemClickListener {
    /**
     * Intent extras, read in initTitle; the "title" entry supplies the header text.
     */
    Bundle bundle;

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

    private ConsumePHAda mAdapter;
    /**
     * The one list instance the adapter is built on; it is cleared and refilled in place, never
     * reassigned, so the adapter created in setAdapter keeps reading current data.
     */
    private List<RankingConsumptionBean.ContentBean.ConsumeInfoBean> mList = new ArrayList<>();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_quick_payment;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        // The label starts on the same year-month expression as the time field, so the shown
        // selection and the first query agree before the user picks anything.
        tv_selTime.setText(DateUtilsl.getYearTime()+"-"+DateUtilsl.getMonthTime());
    }

    @Override
    protected void initData() {
        // This screen hides the type row and the quantity/price totals row, leaving the ranking
        // list and the time selector.
        ll_typeView.setVisibility(View.GONE);
        ll_numPriceView.setVisibility(View.GONE);

        getContensDatas();
    }

    /**
     * Query parameters sent with every request; they start as "month" and the current year-month,
     * and only the time picker callback changes them.
     */
    private String period = "month";
    private String time = DateUtilsl.getYearTime()+"-"+DateUtilsl.getMonthTime();

    /**
     * Fetches the ranking for the current period and time; with no network nothing is requested
     * and setAdapter is not called, so the list and views stay as they were.
     */
    public void getContensDatas(){
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, Object> params = new HashMap<>();
            params.put("period", period);
            params.put("time", time);

            // Errors are mapped by HttpResultFunc, threads are set by defaultSchedulers, and
            // bindToLifecycle ties the subscription to the activity lifecycle; ProgressSubscriber
            // shows the web_loading text while the call runs.
            RetrofitManager.createService(UserApiService.class)
                    .getAppConsumeRank(PreferencesUtils.getU_KEY(),params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<RankingConsumptionBean>(new
                            SubscriberOnNextListener<RankingConsumptionBean>() {
                        @Override
                        public void onNext(RankingConsumptionBean bean) {
                            // interfaceState judges the response from its status and message; only
                            // when it passes is the list replaced, otherwise the old rows stay.
                            if (BaseApplication.getInstance().interfaceState(RankingConsumptionAct.this, bean.getStatus(), bean.getMsg())) {
                                // Clearing and refilling, instead of assigning a new list, keeps
                                // the instance the adapter already holds.
                                if (mList.size() > 0) mList.clear();
                                mList.addAll(bean.getContent().getConsume_info());
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only a retry toast is shown; the list and the view
                            // visibility are left unchanged.
                            CustomToast.INSTANCE.showToast(RankingConsumptionAct.this,"获取统计数据失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Shows the list when mList has rows and the empty view when it has none, then stops the
     * pull-to-refresh indicator in either case.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The first non-empty result creates the layout manager and the adapter over mList;
            // later results only call notifyDataSetChanged, since the adapter reads mList
            // directly.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter receives the window width from DensityUtil together with the shared
                // list.
                mAdapter = new ConsumePHAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                    }
                });
                mAdapter.setLoadState(mAdapter.LOADING_END);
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
        // Stops the indicator that a pull-down swipe started; the null check covers a call after
        // the view fields were cleared.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initListener() {
        // A pull-down swipe calls onRefresh, which re-requests with the current period and time.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_backBtn,R.id.tv_dataType,R.id.tv_selTime})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_backBtn:
                // Closes this screen through AppManager, which finishes activities by class.
                AppManager.getInstance().finishActivity(RankingConsumptionAct.class);
                break;
            case R.id.tv_selTime:
                // The current label text is passed so the dialog opens on the existing selection.
                DialogUtils.getInstance().showStatisticsTimeChoiceDialog(RankingConsumptionAct.this, tv_selTime.getText().toString(), true,
                        new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {
                            @Override
                            public void onOKBtnClick(String select_time) {
                                tv_selTime.setText(select_time);
                                // The picked string becomes the time parameter exactly as shown on
                                // the label.
                                time = select_time;
                                // The period follows the length of the chosen time: year, year-month or full date
                                if(select_time.length()<=4){
                                    period = "year";
                                }else if(select_time.length()>4&&select_time.length()<=7){
                                    period = "month";
                                }else{
                                    period = "day";
                                }
                                // Both time and period are set before onRefresh, so the new
                                // request already uses the picked values.
                                onRefresh();
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Shared entry point for the swipe gesture and the time picker.
        getContensDatas();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
