/*
 * Lists one member's coupons, fetched in a single request with no paging. The bundle read in
 * initTitle must be set before getContensDatas runs, because the request takes "member_id" from
 * it. A successful reply refills mList in place, and setAdapter then shows either the list or the
 * empty view. Pull-to-refresh repeats the same request. Every path, including the offline one,
 * stops the refresh spinner so it never keeps spinning.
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.CouponAda;
import com.beltetor.petelves.android.ui.entity.CardAndCouponBean;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员的优惠券（MemberDetailAct 打开，extra "member_id"）
 */
public class CouponAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;

    /**
     * Intent extras; getContensDatas reads "member_id" from here, so it is null until initTitle
     * has run.
     */
    Bundle bundle;
    private CouponAda mAdapter;
    /**
     * CouponAda holds this same list object, and later loads only call notifyDataSetChanged, so it
     * must be cleared and refilled in place, never replaced.
     */
    private List<CardAndCouponBean.ContentBean.CouponInfoBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.lay_coupon;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("优惠券");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {
        getContensDatas();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 查询会员的优惠券
     */
    public void getContensDatas() {
        // When offline no request is made and the current list stays on screen; only the spinner
        // is stopped.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Bundle.getInt returns 0 when the extra is missing, so the request would then ask for
            // member 0.
            params.put("member_id", bundle.getInt("member_id"));
            // The request is bound to this activity's lifecycle through bindToLifecycle, so its
            // result is not delivered once the activity has ended.
            RetrofitManager.createService(UserApiService.class).getCardCoupon(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<CardAndCouponBean>())
                    .compose(TransformUtils.<CardAndCouponBean>defaultSchedulers())
                    .compose(this.<CardAndCouponBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<CardAndCouponBean>(new SubscriberOnNextListener<CardAndCouponBean>() {
                        @Override
                        public void onNext(CardAndCouponBean bean) {
                            // The list is replaced only when interfaceState accepts the status; a
                            // null coupon_info leaves mList empty, so the empty view is shown.
                            if (BaseApplication.getInstance().interfaceState(CouponAct.this, bean.getStatus(), bean.getMsg())) {
                                mList.clear();
                                if (bean.getContent().getCoupon_info() != null) {
                                    mList.addAll(bean.getContent().getCoupon_info());
                                }
                                setAdapter();
                            }
                            // Runs whether or not the status was accepted, so a rejected reply
                            // still ends the pull-to-refresh.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the previous list is left as it was.
                            CustomToast.INSTANCE.showToast(CouponAct.this, "获取优惠券失败!请重试");
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, this, getString(R.string.web_loading), true));
        } else {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public void setAdapter() {
        // An empty result hides the list and shows null_view; a non-empty one does the reverse.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created only on the first non-empty result; later results reuse it
            // because it already holds mList.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new CouponAda(this, mList);
                recyclerView.setAdapter(mAdapter);
                // 一次取完，没有更多
                mAdapter.setLoadState(mAdapter.LOADING_END);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        getContensDatas();
    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Closes the screen through AppManager by class; no result is returned to the
                // caller.
                AppManager.getInstance().finishActivity(CouponAct.class);
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
