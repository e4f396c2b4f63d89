/*
 * Shows a paged list of stock-in or stock-out records, switched by a radio group and filtered by
 * search text, a date range and, for stock out, an out type. onRefresh resets the page counter and
 * calls getContensDatas(true), which fetches page 1 and replaces the list. The endless-scroll
 * listener waits 500 ms on a Timer, then calls getContensDatas(false), which fetches the next page
 * and appends it. Each result goes into mList, and setAdapter builds an InOutAdapter on it once
 * and afterwards only notifies it. The form flag picks the endpoint, the adapter type, the detail
 * screen and the abandon call, and a confirmed abandon marks the row with state 4 after the server
 * accepts it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.dialog.StatAndFinishTimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.InOutAdapter;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.StockInContent;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class InOutRecordActivity extends BaseActivity implements InOutAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;

    @BindView(R.id.et_searchCont)
    EditText et_searchCont;

    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;

    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;

    @BindView(R.id.ll_viewBtn)
    LinearLayout ll_viewBtn;
    @BindView(R.id.ll_riqi)
    LinearLayout llRiqi;
    @BindView(R.id.ll_rqBtn)
    LinearLayout ll_rqBtn;

    @BindView(R.id.tv_allToast)
    TextView tv_allToast;

    @BindView(R.id.tv_riqiStart)
    TextView tv_riqiStart;
    @BindView(R.id.tv_riqiEnd)
    TextView tv_riqiEnd;

    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    @BindView(R.id.tv_heji)
    TextView tvHeji;

    @BindView(R.id.null_view)
    LinearLayout null_view;

    /**
     * Built lazily by setAdapter on the first non-empty result. onCheckedChanged sets it back to
     * null, so the next result builds an adapter with the type for the selected tab.
     */
    private InOutAdapter mAdapter;

    /**
     * Passed to InOutAdapter when the adapter is built. Refreshes clear it and load-more appends
     * to it in place, and it is never reassigned.
     */
    private List<StockInContent.ContentBean.StockListBean> mList = new ArrayList<>();

    /**
     * Last page number requested. 0 means nothing has been requested since the last reset, because
     * getPage increments before it returns.
     */
    private int page = 0;
    /**
     * Record count the server reported for the current filter. Load-more stops once mList.size()
     * reaches it.
     */
    private int total = 0;

    /**
     * Sent with every list request. Selecting the stock-in tab sets it to 0.
     */
    private int is_batch = 0;

    /**
     * Sent only with stock-out requests. The type dialog sets it, and 0 belongs to the first
     * entry.
     */
    private int out_type = 0;

    /**
     * false means stock in and true means stock out. It picks the endpoint, adapter type 1 or 2,
     * the detail screen and the abandon request.
     */
    private boolean form = false;

    /**
     * Both dates start at the same current-time value that initViews writes into the date labels,
     * so the first request filters on a single day.
     */
    private String start_date = DateUtilsl.getCurrentTime();
    private String end_date = DateUtilsl.getCurrentTime();
    /**
     * One Timer serves every load-more delay. It is cancelled in onDestroy.
     */
    private final Timer loadMoreTimer = new Timer();

    private TextWatcher textWatch = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s, which holds the same text. The clear button is shown
            // only while there is at least one character.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_in_out_record;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        // The labels show the same start value as start_date and end_date. The date dialog later
        // reads its initial dates from these labels.
        tv_riqiStart.setText(DateUtilsl.getCurrentTime());
        tv_riqiEnd.setText(DateUtilsl.getCurrentTime());
        et_searchCont.addTextChangedListener(textWatch);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 with the current filters. This includes
        // returning from a detail screen.
        onRefresh();
    }

    @Override
    protected void initData() {

    }

    /**
     * 出入库列表
     */
    public void getContensDatas(final boolean isClear) {
        // When there is no network nothing is sent and the list stays as it is.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("key", et_searchCont.getText().toString());
            // getPage advances the counter before the request is known to succeed. onError steps
            // it back for a load-more.
            params.put("page", getPage());
            // Ten rows per page. For example, a total of 23 is served as pages 1, 2 and 3, and the
            // last page has 3 rows.
            params.put("page_size", 10);
            params.put("start_date", start_date);
            params.put("end_date", end_date);
            params.put("key", et_searchCont.getText().toString());
            params.put("is_batch", is_batch);
            try {
                // Only stock-out requests carry out_type. Both branches share the other
                // parameters.
                if (form) {
                    params.put("out_type", out_type);
                    RetrofitManager.createService(UserApiService.class).getStockOutContent(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<StockInContent>())
                            .compose(TransformUtils.<StockInContent>defaultSchedulers())
                            .compose(this.<StockInContent>bindToLifecycle())
                            .subscribe(new ProgressSubscriber<StockInContent>(new SubscriberOnNextListener<StockInContent>() {
                                @Override
                                public void onNext(StockInContent bean) {
                                    // The body is applied only when interfaceState accepts the
                                    // returned status.
                                    if (BaseApplication.getInstance().interfaceState(InOutRecordActivity.this, bean.getStatus(), "")) {
                                        // A refresh (isClear true) empties the list before adding,
                                        // so page 1 replaces the old rows. A load-more keeps them
                                        // and appends.
                                        if (isClear) {
                                            if (mList.size() > 0) {
                                                mList.clear();
                                            }
                                        }
                                        // Shows the server's money total with two decimals.
                                        // getTotal is parsed with Double.valueOf first.
                                        tvHeji.setText("合计：¥" + StringUtils.formatTwoPlaceStr(Double.valueOf(bean.getContent().getTotal())));
                                        // Updated on every page, so load-more always compares
                                        // against the latest count.
                                        total = bean.getContent().getCount();
                                        mList.addAll(bean.getContent().getStock_list());
                                        // Type 2 is the stock-out layout. The type is used only
                                        // when setAdapter creates the adapter.
                                        setAdapter(2);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(InOutRecordActivity.this, "获取出库列表失败!请重试");
                                    // After a failed load-more, the counter steps back. With page
                                    // 3 failing, page returns to 2 and the next scroll asks for 3
                                    // again. A refresh leaves it alone because onRefresh resets it
                                    // anyway.
                                    if (!isClear) page--;
                                    // Stops the pull spinner so the user can pull again after a
                                    // failure.
                                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                                }
                            }, this, getString(R.string.web_loading), true));
                } else {
                    // Mirrors the stock-out branch without out_type, and builds adapter type 1.
                    RetrofitManager.createService(UserApiService.class).getStockInContent(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<StockInContent>())
                            .compose(TransformUtils.<StockInContent>defaultSchedulers())
                            .compose(this.<StockInContent>bindToLifecycle())
                            .subscribe(new ProgressSubscriber<StockInContent>(new SubscriberOnNextListener<StockInContent>() {
                                @Override
                                public void onNext(StockInContent bean) {
                                    if (BaseApplication.getInstance().interfaceState(InOutRecordActivity.this, bean.getStatus(), "")) {
                                        if (isClear) {
                                            if (mList.size() > 0) {
                                                mList.clear();
                                            }
                                        }
                                        tvHeji.setText("合计：¥" + StringUtils.formatTwoPlaceStr(Double.valueOf(bean.getContent().getTotal())));
                                        total = bean.getContent().getCount();
                                        mList.addAll(bean.getContent().getStock_list());
                                        setAdapter(1);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(InOutRecordActivity.this, "获取入库列表失败!请重试");
                                    if (!isClear) page--;
                                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                                }
                            }, this, getString(R.string.web_loading), true));
                }

            } catch (Exception e) {
                // Exceptions thrown while building the request are only logged, and the screen is
                // left unchanged.
                Log.e("TAG", "error===" + e.toString());
            }


        }
    }

    /**
     * Pre-increments, so the first request after initializationPage asks for page 1. A failed
     * load-more steps the counter back in onError, so the same page is asked for again.
     */
    protected int getPage() {
        page++;
        return page;

    }

    /**
     * onRefresh calls this before getContensDatas(true), so the following getPage returns 1.
     */
    public void initializationPage() {
        page = 0;
    }


    /**
     * type matters only when the adapter is first created. Later calls just notify the existing
     * adapter, whatever type they pass.
     */
    public void setAdapter(int type) {
        try {
            // An empty result shows null_view and hides the list. This includes a refresh that
            // cleared mList and brought back no rows.
            if (mList.size() > 0) {
                null_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Runs initAinm on the list each time a non-empty result arrives.
                initAinm(recyclerView);
                // On the first build, attaches a vertical LinearLayoutManager and an adapter given
                // the window width, mList and the type.
                if (mAdapter == null) {
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new InOutAdapter(InOutRecordActivity.this, DensityUtil.getWindowWidth(InOutRecordActivity.this), mList, type);
                    mAdapter.setOnItemClickListener(this);

                    // Attaching and notifying are both posted with runOnUiThread.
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

            // The spinner is stopped after either branch, so an empty result also ends the pull.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Log.e("TAG", "setAdapter===" + e.toString());
        }

    }

    /**
     * 入库作废
     */
    public void stockAbandonIn(int table_id, final int pos) {
        // Sends table_id to the abandon endpoint. pos must still point to the same row in mList
        // when the reply arrives, because the row at that index is updated.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("table_id", table_id);

            try {
                RetrofitManager.createService(UserApiService.class).delStockAbandonIn(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<Null>())
                        .compose(TransformUtils.<Null>defaultSchedulers())
                        .compose(this.<Null>bindToLifecycle())
                        .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if (BaseApplication.getInstance().interfaceState(InOutRecordActivity.this, bean.getStatus(), bean.getMsg())) {
                                    // Marks the row locally as state 4 and redraws without
                                    // reloading the list.
                                    mList.get(pos).setTable_state(4);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(InOutRecordActivity.this, "入库作废失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            } catch (Exception e) {
                Log.e("TAG", "error===" + e.toString());
            }

        }
    }

    /**
     * 出库作废
     */
    public void stockAbandonOut(int table_id, final int pos) {
        // Same flow as stockAbandonIn, using the stock-out abandon endpoint.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("table_id", table_id);

            try {
                RetrofitManager.createService(UserApiService.class).delStockAbandonOut(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<Null>())
                        .compose(TransformUtils.<Null>defaultSchedulers())
                        .compose(this.<Null>bindToLifecycle())
                        .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if (BaseApplication.getInstance().interfaceState(InOutRecordActivity.this, bean.getStatus(), bean.getMsg())) {
                                    // Like stock in, the row at pos is set to state 4 locally and
                                    // the adapter is notified.
                                    mList.get(pos).setTable_state(4);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.INSTANCE.showToast(InOutRecordActivity.this, "出库作废失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            } catch (Exception e) {
                Log.e("TAG", "error===" + e.toString());
            }
        }
    }

    @Override
    protected void initListener() {

        // The listener is registered before the check, so checking the first button fires
        // onCheckedChanged. That sets stock-in mode and loads page 1.
        group.setOnCheckedChangeListener(this);
        group.check(R.id.rb_btn1);

        // A pull-to-refresh goes through onRefresh, the same reload path as search, date and tab
        // changes.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // Until a first non-empty result has built the adapter, scroll-to-end events are
                // ignored.
                if (mAdapter == null) {
                    return;
                }
                // 1: loading
                mAdapter.setLoadState(mAdapter.LOADING);
                // For example, with total 23 and 20 rows loaded, the next page is scheduled. With
                // 23 rows loaded, the adapter shows the end state instead.
                if (mList.size() < total) {
                    // The request is delayed 500 ms on a Timer thread and then posted back to the
                    // UI thread, because getContensDatas touches views and the adapter. One
                    // Timer is reused for each load-more and cancelled at destroy.
                    TimerTask ta = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {// UI thread
                                @Override
                                public void run() {
                                    // The load state is set to complete right after the request is
                                    // started. The rows themselves arrive later in onNext, which
                                    // appends them.
                                    getContensDatas(false);
                                    //发起请求 加载数据
                                    // 2: loading complete
                                    if (mAdapter != null) {
                                        mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                    }
                                }
                            });

                        }
                    };
                    loadMoreTimer.schedule(ta, 500);

                } else {
                    // 3: no more data
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer discards any scheduled load-more task, so none runs after the
        // activity is gone.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_clearBtn, R.id.tv_sousuoBtn, R.id.ll_viewBtn, R.id.ll_rqBtn})
    public void onClick(final View view) {
        switch (view.getId()) {

            // Search with empty text is refused with a toast. Otherwise it reloads page 1 using
            // the typed key.
            case R.id.tv_sousuoBtn:
                String number = et_searchCont.getText().toString();
                if (StringUtils.isEmpty(number)) {
                    CustomToast.INSTANCE.showToast(this, "请输入姓名 电话 动物昵称");
                    return;
                }
                onRefresh();
                break;
            case R.id.iv_clearBtn:
                // Setting empty text fires textWatch, which hides the clear button. The list is
                // not reloaded until the next refresh.
                et_searchCont.setText("");
                break;

            case R.id.ll_rqBtn:
                // The dialog starts from the dates shown in the labels. OK stores both dates in
                // the fields and labels, then reloads from page 1.
                DialogUtils.getInstance().showStatAndFinishTimeChoiceDialog(this, tv_riqiStart.getText().toString(), tv_riqiEnd.getText().toString(), new StatAndFinishTimeChoiceDialog.StatisticsTimeChoiceListener() {
                    @Override
                    public void onOKBtnClick(String startDate, String endDate) {
                        start_date = startDate;
                        end_date = endDate;
                        tv_riqiStart.setText(startDate);
                        tv_riqiEnd.setText(endDate);
                        onRefresh();
                    }
                });
                break;

            case R.id.ll_viewBtn:
                // The dialog returns a position. The label at that position is shown and then
                // mapped to an out_type code. For example, position 2 gives out_type 3.
                final List<String> list = new ArrayList<>();
                list.add("全部");
                list.add("采购退货");
                list.add("店铺自用");
                list.add("店铺外借");

                DialogUtils.getInstance().showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_allToast.setText(list.get(position));
                        switch (list.get(position)) {
                            case "全部":
                                out_type = 0;
                                break;
                            case "售卖":
                                out_type = 4;
                                break;
                            case "采购退货":
                                out_type = 2;
                                break;
                            case "调拨出库":
                                out_type = 1;
                                break;
                            case "盘亏出库":
                                out_type = 5;
                                break;
                            case "店铺自用":
                                out_type = 3;
                                break;
                            case "店铺外借":
                                out_type = 6;
                                break;
                        }
                        // Any choice reloads from page 1 with the new out_type. Only stock-out
                        // requests send it.
                        onRefresh();
                    }
                }, list);


                break;

            case R.id.iv_backBtn:
                // Leaves the screen through AppManager.
                AppManager.getInstance().finishActivity(InOutRecordActivity.class);
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Dispatches on the id of the row view that was tapped inside the adapter.
        switch (view.getId()) {
            case R.id.ll_subBtn:
                Bundle mBundle = null;
                // The record's id is passed under "id". form decides whether OutActivity or
                // InDetilsActivity opens.
                if (form) {
                    mBundle = new Bundle();
                    mBundle.putInt("id", mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(this, OutActivity.class, mBundle);
                } else {
                    mBundle = new Bundle();
                    mBundle.putInt("id", mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(this, InDetilsActivity.class, mBundle);
                }

                break;
            case R.id.iv_delBtn:
                // Closes the swiped-open row menu before showing the confirm dialog.
                recyclerView.closeMenu();

                if (form) {
                    // The left button confirms and sends the row's table_id, not its id. The right
                    // button does nothing.
                    DialogUtils.getInstance().showToastDialog(this, "确定出库作废吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            // position is the value from the click, and the abandon call later
                            // uses it to update that row.
                            stockAbandonOut(mList.get(position).getTable_id(), position);
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });

                } else {
                    DialogUtils.getInstance().showToastDialog(this, "确定入库作废吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            stockAbandonIn(mList.get(position).getTable_id(), position);

                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });

                }
                break;
        }

    }


    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // The shared reload path for resume, pull, search, date, type and tab changes. It resets
        // the counter so the request asks for page 1 and clears the list.
        initializationPage();
        getContensDatas(true);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Bolds the selected tab, sets form, shows the type button only for stock out, and
        // reloads.
        switch (checkedId) {
            case R.id.rb_btn1://入库
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                form = false;
                ll_viewBtn.setVisibility(View.GONE);
                // Only the stock-in tab resets is_batch. The stock-out tab keeps out_type from
                // earlier choices.
                is_batch = 0;
                onRefresh();
                Log.e("TAG", "========rb_btn1");
                break;
            case R.id.rb_btn2://出库
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                form = true;
                ll_viewBtn.setVisibility(View.VISIBLE);
                onRefresh();
                Log.e("TAG", "========rb_btn2");
                break;
        }
        // Dropping the adapter makes the next setAdapter build a new one with this tab's type. An
        // existing adapter would only be notified.
        mAdapter = null;
    }
}
