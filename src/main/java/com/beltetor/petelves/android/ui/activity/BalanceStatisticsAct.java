/*
 * Shows a paged, searchable list of member statistics whose source depends on the "type" extra:
 * "balance" loads member balances with a total amount, and "card" loads expense-card counts.
 * initData and onRefresh reset paging and load the first page, while scrolling to the end
 * schedules delayed load-more requests. Each successful response appends to mList and redraws
 * through setAdapter. The page counter, the server-reported total and the shared list are the
 * state these paths coordinate. Tapping a row opens member details only when the stored authority
 * allows it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.beltetor.petelves.android.ui.adapter.BalanceStatisticsAda;
import com.beltetor.petelves.android.ui.entity.MemberBalanceBean;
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

public class BalanceStatisticsAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BalanceStatisticsAda.OnItemClickListener {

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
    @BindView(R.id.tv_totalQuantity)
    TextView tv_totalQuantity;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.ll_numPriceView)
    LinearLayout ll_numPriceView;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.tv_symbol)
    TextView tv_symbol;

    /**
     * Intent extras read in initTitle; "title" sets the header and "type" chooses the endpoint and
     * the adapter style, so this must be set before getContensDatas or setAdapter read it.
     */
    Bundle bundle;

    private BalanceStatisticsAda mAdapter;

    /**
     * This single list instance is handed to the adapter, so clearing or appending here and then
     * notifying is what updates the screen; assigning a new list object would leave the adapter
     * showing the old one.
     */
    private List<MemberBalanceBean.ContentBean.MemberListBean> mList = new ArrayList<>();

    /**
     * Last page number requested; 0 means nothing has been requested yet, so getPage's
     * pre-increment yields 1 for the first request.
     */
    private int page = 0;
    /**
     * Record count reported by the server for the current query; onLoadMore stops requesting once
     * mList reaches it.
     */
    private int total = 0;
    /**
     * One timer for the whole activity: its background thread runs the delayed load-more tasks,
     * and onDestroy cancels it.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_balance_statistics;
    }

    @Override
    protected void initTitle() {

        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));

    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));//修改进度条的颜色
        //添加 搜索Editext 输入监听
        et_searchCont.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {

        // The first load clears the list, and page is still 0 here, so the request asks for page
        // 1.
        getContensDatas(true);

    }

    /**
     * 获取列表数据
     */
    public void getContensDatas(final boolean isClear) {

        // When offline, nothing is requested and the page counter is left untouched.
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, Object> params = new HashMap<>();
            // The search box text is sent as the key, so an empty box sends an empty key.
            params.put("key", et_searchCont.getText().toString());
            // The counter advances as the request is built and is stepped back if a load-more
            // fails. onRefresh resets it first so that this call yields 1.
            params.put("page", getPage());
            // With 10 rows per page, a total of 23 takes pages 1, 2 and 3; after the third page
            // the list holds 23 rows and onLoadMore shows the end footer.
            params.put("page_size", 10);

            // Only "balance" and "card" send a request; any other type leaves the list and the
            // counter as they are.
            switch (bundle.getString("type")) {
                case "balance":
                    //余额统计
                    RetrofitManager.createService(UserApiService.class).getMemberBalance(PreferencesUtils.getU_KEY(), params)
                            .onErrorResumeNext(new HttpResultFunc())
                            .compose(TransformUtils.<MemberBalanceBean>defaultSchedulers())
                            .compose(this.<MemberBalanceBean>bindToLifecycle())
                            .subscribe(new ProgressSubscriber<MemberBalanceBean>(new SubscriberOnNextListener<MemberBalanceBean>() {
                                @Override
                                public void onNext(MemberBalanceBean bean) {

                                    // interfaceState decides from the status and message whether
                                    // the response is usable; when it rejects a load-more, page is
                                    // stepped back so the same page is asked for again next time.
                                    if (BaseApplication.getInstance().interfaceState(BalanceStatisticsAct.this, bean.getStatus(), bean.getMsg())) {

                                        // A refresh replaces the list contents, while a load-more
                                        // appends to them.
                                        if (isClear) {
                                            if (mList.size() > 0) {
                                                mList.clear();
                                            }
                                        }

                                        // Only balance mode shows the currency symbol and the
                                        // total amount, converted with Double.valueOf and
                                        // formatted to two decimal places; card mode fills in only
                                        // the count.
                                        tv_symbol.setVisibility(View.VISIBLE);
                                        tv_totalPrice.setVisibility(View.VISIBLE);
                                        tv_totalQuantity.setText("合计：" + bean.getContent().getCount() + " 位");
                                        tv_totalPrice.setText(StringUtils.formatTwoPlaceStr(Double.valueOf(bean.getContent().getTotal())));
                                        total = bean.getContent().getCount();

                                        mList.addAll(bean.getContent().getMember_list());

                                        setAdapter();

                                    } else {
                                        if (!isClear) page--;
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Example: after a refresh page is 1, and a load-more raises
                                    // it to 2; if that request fails page returns to 1, so the
                                    // next scroll to the end asks for page 2 again. The spinner is
                                    // stopped here because setAdapter, which normally stops it, is
                                    // not reached on error.
                                    if (!isClear) page--;
                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    CustomToast.INSTANCE.showToast(BalanceStatisticsAct.this, "获取统计数据失败!请重试");
                                }

                            }, this, getString(R.string.web_loading), true));
                    break;

                case "card":
                    RetrofitManager.createService(UserApiService.class).getExpenseCardCount(PreferencesUtils.getU_KEY(), params)
                            .onErrorResumeNext(new HttpResultFunc())
                            .compose(TransformUtils.<MemberBalanceBean>defaultSchedulers())
                            .compose(this.<MemberBalanceBean>bindToLifecycle())
                            .subscribe(new ProgressSubscriber<MemberBalanceBean>(new SubscriberOnNextListener<MemberBalanceBean>() {
                                @Override
                                public void onNext(MemberBalanceBean bean) {

                                    if (BaseApplication.getInstance().interfaceState(BalanceStatisticsAct.this, bean.getStatus(), bean.getMsg())) {

                                        if (isClear) {
                                            if (mList.size() > 0) {
                                                mList.clear();
                                            }
                                        }

                                        tv_totalQuantity.setText("合计：" + bean.getContent().getCount() + " 位");
                                        // The count also becomes the limit onLoadMore compares the
                                        // list size against.
                                        total = bean.getContent().getCount();

                                        mList.addAll(bean.getContent().getMember_list());

                                        setAdapter();

                                    } else {
                                        if (!isClear) page--;
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (!isClear) page--;
                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    CustomToast.INSTANCE.showToast(BalanceStatisticsAct.this, "获取统计数据失败!请重试");
                                }

                            }, this, getString(R.string.web_loading), true));

                    break;

                default:
                    break;
            }

        }

    }

    /* 适配数据 */
    public void setAdapter() {

        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The layout manager and adapter are created only for the first non-empty result;
            // later results reuse the adapter and just notify it.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter receives the window width and the type extra together with the
                // shared mList.
                mAdapter = new BalanceStatisticsAda(this, DensityUtil.getWindowWidth(this), mList, bundle.getString("type"));
                mAdapter.setOnItemClickListener(this);
                BalanceStatisticsAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                    }
                });

            } else {
                BalanceStatisticsAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

        } else {
            // An empty result, including a search with no matches, swaps the list for the
            // empty-state view.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Every path through setAdapter ends any pull-to-refresh spinner that is showing.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }

    /* 获取加载数据的页数 */
    protected int getPage() {
        // Pre-increment: the counter is advanced before it is returned, so the value sent in the
        // request and the value stored are the same.
        return ++page;
    }

    /* 初始化页数 */
    public void initializationPage() {
        // Called before a refresh so that the next getPage returns 1.
        page = 0;
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // The footer switches to loading before the code checks whether more data exists.
                mAdapter.setLoadState(mAdapter.LOADING);  //设置状态为加载中
                // More pages exist while fewer rows are held than the server's count: for example,
                // 20 loaded of 23 triggers another request, while 23 of 23 shows the end footer.
                if (mList.size() < total) {
                    // The request fires 500 ms later on the timer thread and is posted back to the
                    // UI thread, because getContensDatas reads and updates views.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BalanceStatisticsAct.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);

                } else {
                    //显示加载到底的提示
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling discards pending load-more tasks so that none runs after the activity is
        // destroyed; a cancelled Timer cannot accept new tasks.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_sousuoBtn, R.id.iv_clearBtn})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(BalanceStatisticsAct.class);
                break;

            case R.id.tv_sousuoBtn:
                String str = et_searchCont.getText().toString();
                // A search with an empty box shows a prompt instead of reloading.
                if (StringUtils.isEmpty(str)) {
                    CustomToast.INSTANCE.showToast(this, "请输入会员名称 宠物名称");
                } else {
                    onRefresh();
                }
                break;

            case R.id.iv_clearBtn:
                // Clearing the text and then refreshing reloads from page 1 with an empty key.
                et_searchCont.setText("");
                onRefresh();
                break;

            default:
                break;

        }

    }

    /**
     * 下拉刷新  此方法用于获取首页的第一页数据
     */
    @Override
    public void onRefresh() {
        // Without a network the spinner is stopped right away, since no request will come back to
        // stop it.
        if (!SystemUtil.isNetworkConnect(this)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The reset must come before the load so that getContensDatas requests page 1 and clears
        // the list.
        initializationPage();
        getContensDatas(true);
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(View view, final int position) {

        // Any exception while reading the stored authority data or the list entry is caught, and
        // the tap then does nothing.
        try {

            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {

                // Only an authority value of 1 on member info allows opening details; position
                // indexes mList, the same list that backs the adapter.
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getMember_authority().getMember_info().getAuthority() == 1) {

                    Bundle mBundle = new Bundle();
                    mBundle.putInt("member_id", mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(this, MemberDetailAct.class, mBundle);
                    getBuryingPoint("会员-会员详情");

                } else {
                    CustomToast.INSTANCE.showToast(this, "暂未开通会员信息权限");
                }

            }

        } catch (Exception e) {

        }

    }

    /**
     * 列表长按事件
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    // TextWatcher接口
    private TextWatcher textWatch = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // The clear button is visible only while the search box holds at least one character.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

}
