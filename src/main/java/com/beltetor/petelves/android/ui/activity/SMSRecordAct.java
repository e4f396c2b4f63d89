/*
 * Shows a paged list of SMS send records from the user API, with pull-to-refresh and loading of
 * further pages on scroll. A refresh resets the page counter and requests page 1 with isClear set,
 * so the response replaces the contents of mList; load-more requests the next page and appends to
 * it. Each accepted response goes through setAdapter, which creates the adapter once over the
 * shared mList, only notifies it after that, and switches between the list and the empty view. The
 * count the server reports is kept in total and decides whether scrolling to the end fetches
 * another page or marks the list as finished.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.beltetor.petelves.android.ui.adapter.SMSRecordAda;
import com.beltetor.petelves.android.ui.entity.MessageRecordBean;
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

/**
 * Handles its own swipe-to-refresh gesture and the adapter's item clicks; both item click handlers
 * do nothing.
 */
public class SMSRecordAct extends BaseActivity implements SMSRecordAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Intent extras read in initTitle; setAdapter takes the per-message cost from here when it
     * first builds the adapter, so this must be assigned before the first accepted response
     * arrives.
     */
    Bundle bundle;

    private SMSRecordAda mAdapter;
    /**
     * Last page number requested; 0 means none yet, so the first getPage call yields 1.
     */
    private int page = 0;
    /**
     * Record count the server reports for the whole query, compared with mList.size() to decide
     * whether another page exists.
     */
    private int total = 0;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<MessageRecordBean.ContentBean.SmsSendRecordInfoBean> mList = new ArrayList<>();
    /**
     * Delays each load-more request by 500 ms; its tasks run on the timer's own background thread,
     * and onDestroy cancels it.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_smsrecord;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("短信记录");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {
        // The first load takes the same path as a pull-to-refresh: the page is reset, then page 1
        // is requested with clearing.
        onRefresh();
    }

    /**
     * 查询内容列表数据接口
     *
     */
    public void getContensDatas(final boolean isClear) {
        // Without a network no request is sent and only a running refresh spinner is stopped, so
        // the page counter stays as it was.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Reads and advances the page counter while the request is being built; a failed
            // load-more steps it back so the same page is asked for again.
            params.put("page", getPage());
            params.put("page_size", 15);
            RetrofitManager.createService(UserApiService.class).getSmsSendRecord(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<MessageRecordBean>() {
                        @Override
                        public void onNext(MessageRecordBean bean) {
                            if (BaseApplication.getInstance().interfaceState(SMSRecordAct.this, bean.getStatus(), bean.getMsg())) {
                                // A refresh clears the old rows only once new data has arrived, so
                                // a failed refresh leaves the previous list on screen.
                                if (isClear) {
                                    if (mList.size()>0){
                                        mList.clear();
                                    }
                                }

                                // Overwritten by every page, so the latest server count governs
                                // the end-of-list check.
                                total = bean.getContent().getCount();

                                mList.addAll(bean.getContent().getSms_send_record_info());

                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A refresh needs no rollback here because onRefresh zeroes the
                            // counter before every attempt.
                            if (!isClear) page--;
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            CustomToast.INSTANCE.showToast(SMSRecordAct.this,"获取数据失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Example with page_size 15 and total 40: pages 1 to 3 bring mList to 15, 30 and 40; at 40
        // the size is no longer below total, so the footer switches to its end state and no
        // request is scheduled.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer shows the loading state at once, before the 500 ms delay has passed.
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Timer tasks run off the main thread, so the request and the footer
                            // state change are posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);

                                    // Set as soon as the request has been sent, not when its
                                    // response comes back.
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
        // Discards any pending delayed load-more and ends the timer thread when the screen is
        // destroyed.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    /**
     * 页码加一并返回
     */
    protected int getPage() {
        // Pre-increment: the counter moves before its value is returned, so a counter at 0 yields
        // 1.
        return ++page;
    }

    /**
     * 初始化页数
     */
    public void initializationPage() {
        this.page = 0;
    }

    /**
     * Called after each accepted response, with mList already updated.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are built only once; later pages reuse the adapter
            // and just notify it, since it already holds mList.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new SMSRecordAda(this, DensityUtil.getWindowWidth(this),mList,bundle.getDouble("cost"));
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
            // An empty result, including a refresh that returns no rows, hides the list and shows
            // the empty placeholder.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        //取消刷新
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The counter must be reset before the request so that getPage hands out page 1.
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SMSRecordAct.class);
                break;
        }
    }
}
