/*
 * Shows totals and a row list of goods or user statistics for a chosen period, picking one of two
 * requests from the "title" extra. getContensDatas sends the shared period and time fields; the
 * initial load, pull-to-refresh and each choice made in the time dialog all call it. A successful
 * response refills mList in place, and setAdapter either builds the adapter on the first non-empty
 * result or notifies it, switching between the list and the empty view. For user statistics a
 * header button opens the consumption ranking, and for each statistics type a row opens its sales
 * details with the same period and time.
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
import com.beltetor.petelves.android.ui.adapter.UserStatisticsAda;
import com.beltetor.petelves.android.ui.entity.ConsumeIinfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 商品或用户统计（extra "title"：商品 / 用户），按所选时段取数据。
 * 商品统计的行打开该分类的销售明细（SalesDetailsAct），用户统计可看消费排行（RankingConsumptionAct）。
 */
public class UserStatisticsAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, UserStatisticsAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.tv_selTime)
    TextView tv_selTime;
    @BindView(R.id.tv_totalQuantity)
    TextView tv_totalQuantity;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;

    /**
     * Set from the intent extras in initTitle; isGoods reads it, so it has to be set before any
     * load or row click.
     */
    Bundle bundle;
    private UserStatisticsAda mAdapter;
    /**
     * The adapter is given this same list, so it is cleared and refilled rather than replaced, and
     * notifyDataSetChanged picks up the new rows.
     */
    private List<ConsumeIinfo.ContentBean.ConsumeInfoBean> mList = new ArrayList<>();
    /**
     * period 与 time 的格式一致：year "yyyy"、month "yyyy-MM"、day "yyyy-MM-dd"
     */
    private String period = "month";
    /**
     * Joined as year, "-", month so the starting value fits the "month" default of period.
     */
    private String time = DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime();

    @Override
    protected int initRootView() {
        return R.layout.lay_user_statistics;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // The suffix is added to every title, and the same extra later chooses between the goods
        // and member requests.
        tv_act_title.setText(bundle.getString("title") + "统计");
        // 用户统计可以看消费排行
        if (!isGoods()) {
            tv_act_btn.setText("消费排行");
            tv_act_btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        // Shows the starting time, which the time dialog later receives as its initial value.
        tv_selTime.setText(time);
    }

    @Override
    protected void initData() {
        getContensDatas();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private boolean isGoods() {
        // Only an exact "商品" selects goods; any other value, including a missing one, is treated
        // as user statistics, since equals on the constant accepts null.
        return "商品".equals(bundle.getString("title"));
    }

    /**
     * 商品统计 datareport/app_goods/，用户统计 datareport/app_member/
     */
    public void getContensDatas() {
        // With no network the method returns without a request, and the current rows stay as they
        // are.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("period", period);
            params.put("time", time);
            // Both endpoints take the same user key and the same period/time map and return
            // ConsumeIinfo, so only the service method differs.
            Observable<ConsumeIinfo> observable = isGoods()
                    ? RetrofitManager.createService(UserApiService.class).getAppGoods(PreferencesUtils.getU_KEY(), params)
                    : RetrofitManager.createService(UserApiService.class).getAppMember(PreferencesUtils.getU_KEY(), params);
            // Errors are mapped through HttpResultFunc before the schedulers are applied, and the
            // subscription is tied to this activity's lifecycle; the ProgressSubscriber receives
            // the loading text as its third argument.
            observable.onErrorResumeNext(new HttpResultFunc<ConsumeIinfo>())
                    .compose(TransformUtils.<ConsumeIinfo>defaultSchedulers())
                    .compose(this.<ConsumeIinfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<ConsumeIinfo>(new SubscriberOnNextListener<ConsumeIinfo>() {
                        @Override
                        public void onNext(ConsumeIinfo bean) {
                            // interfaceState judges status and msg; only an accepted response
                            // replaces the totals and rows.
                            if (BaseApplication.getInstance().interfaceState(UserStatisticsAct.this, bean.getStatus(), bean.getMsg())) {
                                tv_totalQuantity.setText("合计：" + StringUtils.formatStr(bean.getContent().getTotal_num()));
                                tv_totalPrice.setText(StringUtils.formatTwoPlaceStr(bean.getContent().getTotal_amount()));
                                mList.clear();
                                // A null consume_info leaves mList empty, and setAdapter then
                                // shows the empty view.
                                if (bean.getContent().getConsume_info() != null) {
                                    mList.addAll(bean.getContent().getConsume_info());
                                }
                                setAdapter();
                            }
                            // The refresh indicator is stopped whether or not the status was
                            // accepted; the null check covers a response arriving after the views
                            // were unbound.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(UserStatisticsAct.this, "获取统计数据失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    public void setAdapter() {
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are created on the first non-empty result only; later
            // results reuse them.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // isGoods() is passed once at creation, which holds because the title extra does
                // not change for this activity.
                mAdapter = new UserStatisticsAda(this, mList, isGoods());
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
                // All rows come in one response here with no paging, so the loading-ended state is
                // set at once.
                mAdapter.setLoadState(mAdapter.LOADING_END);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty result hides the list but keeps any adapter, so a later non-empty load only
            // notifies it.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        getContensDatas();
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_selTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(UserStatisticsAct.class);
                break;
            case R.id.tv_act_btn://消费排行
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "消费排行");
                AppManager.getInstance().jumpActivity(this, RankingConsumptionAct.class, mBundle);
                break;
            case R.id.tv_selTime:
                // The text currently shown in tv_selTime becomes the dialog's starting value.
                DialogUtils.getInstance().showStatisticsTimeChoiceDialog(this, tv_selTime.getText().toString(), true,
                        new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {
                            @Override
                            public void onOKBtnClick(String str) {
                                tv_selTime.setText(str);
                                time = str;
                                // 按所选时间的长度定 period：yyyy 年，yyyy-MM 月，更长为日
                                if (str.length() <= 4) {
                                    // Only the length is checked: 4 characters or fewer give year,
                                    // 5 to 7 give month, and 8 or more give day.
                                    period = "year";
                                } else if (str.length() <= 7) {
                                    period = "month";
                                } else {
                                    period = "day";
                                }
                                // time and period are updated before the reload, so the request
                                // carries the new choice.
                                onRefresh();
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn://该分类的销售明细
                Bundle mBundle = new Bundle();
                // The id is read from mList at the clicked position, which matches the adapter
                // because both use the same list.
                mBundle.putInt("parent_id", mList.get(position).getId());
                // period and time are passed on so the detail screen covers the same span as this
                // one.
                mBundle.putString("period", period);
                mBundle.putString("time", time);
                AppManager.getInstance().jumpActivity(this, SalesDetailsAct.class, mBundle);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
