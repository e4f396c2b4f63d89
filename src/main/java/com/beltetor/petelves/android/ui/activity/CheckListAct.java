/*
 * Shows one stock-count sheet: a summary of its gain, loss, filled and unfilled counts plus a list
 * of its stock items. The sheet's table_id comes from the launching intent's extras, which
 * initTitle stores. getContentsDatas later reads it to request the sheet, and it is called both on
 * first load and on pull to refresh. A successful response fills the nine summary text views,
 * refills mList in place, and calls setAdapter. setAdapter creates or refreshes the list, toggles
 * the empty view and stops the refresh spinner.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.beltetor.petelves.android.ui.adapter.CheckListAda;
import com.beltetor.petelves.android.ui.entity.StockDetailsInfo;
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

public class CheckListAct extends BaseActivity implements CheckListAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;
    @BindView(R.id.tv_text7)
    TextView tv_text7;
    @BindView(R.id.tv_text8)
    TextView tv_text8;
    @BindView(R.id.tv_text9)
    TextView tv_text9;
    /**
     * Intent extras holding table_id. It must be assigned before getContentsDatas runs, or the
     * request cannot read the sheet id.
     */
    Bundle bundle;
    private CheckListAda mAdapter;
    /**
     * Backing list for the stock rows. It is cleared and refilled in place rather than reassigned,
     * so later refreshes only need notifyDataSetChanged on the existing adapter.
     */
    private List<StockDetailsInfo.ContentBean.StockInfoBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_check_list;
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("盘点单");
        // The extras are read here, alongside the title, because getContentsDatas depends on this
        // field.
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {
        getContentsDatas();
    }

    /**
     * 列表详情
     */
    public void getContentsDatas() {
        // When there is no network no request is made and nothing on screen changes.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // The body carries state 0 together with the user key and the table_id path argument.
            params.put("state", 0);

            // bindToLifecycle ties the subscription to the activity's lifecycle, so a response
            // arriving after the screen is gone is not delivered to these callbacks.
            RetrofitManager.createService(UserApiService.class).getCheckListContent(PreferencesUtils.getU_KEY(), bundle.getInt("table_id"), params).onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers()).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<StockDetailsInfo>() {
                @Override
                public void onNext(StockDetailsInfo bean) {
                    // The views and list are updated only when interfaceState accepts the returned
                    // status and message.
                    if (BaseApplication.getInstance().interfaceState(CheckListAct.this, bean.getStatus(), bean.getMsg())) {
                        tv_text1.setText(bean.getContent().getTable_info().getName() + "");
                        tv_text2.setText(bean.getContent().getTable_info().getOperate_person());
                        tv_text3.setText(bean.getContent().getTable_info().getMark());
                        tv_text4.setText("+" + bean.getContent().getTable_info().getGain().getNum() + "件");
                        // The gain amount arrives as a string, is parsed with Double.valueOf and
                        // formatted, then prefixed with a plus sign and currency symbol.
                        tv_text5.setText("+¥" + StringUtils.formatPrice(Double.valueOf(bean.getContent().getTable_info().getGain().getAmount())));
                        tv_text6.setText("-" + bean.getContent().getTable_info().getLoss().getNum() + "件");
                        // Any minus sign in the formatted loss amount is removed, so a negative
                        // amount still shows only the single minus of the prefix.
                        tv_text7.setText("-¥" + StringUtils.formatPrice(Double.valueOf(bean.getContent().getTable_info().getLoss().getAmount())).replaceAll("-", ""));
                        // Combines the filled total, outbound count and inbound count into one
                        // line.
                        tv_text8.setText(bean.getContent().getTable_info().getFilled().getTotal() + "件商品；出库" + bean.getContent().getTable_info().getFilled().getOut_num() + "件;入库" + bean.getContent().getTable_info().getFilled().getIn_num() + "件");
                        tv_text9.setText(bean.getContent().getTable_info().getUnfilled() + "件商品");
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        // Replaces the old rows with the response's stock list.
                        mList.addAll(bean.getContent().getStock_info());
                        setAdapter();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The spinner is stopped here because setAdapter, which normally stops it, is
                    // not reached on error.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    CustomToast.INSTANCE.showToast(CheckListAct.this, "获取数据失败!请重试");
                }
            }, this, getString(R.string.web_loading), true));
        }
    }

    public void setAdapter() {
        try {
            // Empty data shows null_view and hides the list instead of showing an empty
            // RecyclerView.
            if (mList.size() > 0) {
                null_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                initAinm(recyclerView);

                // The layout manager and adapter are created only on the first non-empty load.
                // Later loads reuse them and only notify the change.
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new CheckListAda(this, DensityUtil.getWindowWidth(this), mList);
                    mAdapter.setOnItemClickListener(this);
                    // 3: loading complete
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                    // runOnUiThread runs the Runnable immediately when already on the main thread
                    // and posts it otherwise, so attaching the adapter always happens on the UI
                    // thread.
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

            // Stops the pull-to-refresh spinner after either outcome, empty or not.
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "setAdapter===" + e.toString());
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.iv_backBtn)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Back closes this activity through the shared activity manager rather than
                // calling finish directly.
                AppManager.getInstance().finishActivity(CheckListAct.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh repeats the same request, and a successful response replaces the whole
        // list.
        getContentsDatas();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
