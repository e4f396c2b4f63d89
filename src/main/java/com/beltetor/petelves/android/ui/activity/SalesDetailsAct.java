/*
 * Shows a paged, searchable list of sales records for a period, time and parent category passed in
 * the intent extras, with pull-to-refresh, loading of more pages on scroll, and a category filter.
 * On start it loads the parent's child categories into leftTitles, with an extra all-categories
 * entry at the front, and requests the first page of sales. Searching, clearing the search box and
 * picking a category in the filter dialog all go through onRefresh, which resets the page counter
 * and reloads page 1 with the current keyword and category_id. Load-more appends further pages of
 * 10 until mList holds as many rows as the count the server reports.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.SalesDetailsAda;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;
import com.beltetor.petelves.android.ui.entity.ConsumDetailBean;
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
 * Both item click handlers are empty; only the refresh gesture, the search field and the filter,
 * clear and back buttons do anything.
 */
public class SalesDetailsAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SalesDetailsAda.OnItemClickListener {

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
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.ll_viewHeight)
    LinearLayout ll_viewHeight;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tv_showTopScreeBtn)//显示全部的分类
    TextView tv_showTopScreeBtn;

    /**
     * Intent extras assigned in initTitle; getLeftDatas and getContensDatas both read parent_id
     * and other values from it, so it must be set before either runs.
     */
    Bundle bundle;

    private SalesDetailsAda mAdapter;
    /**
     * Last page number requested; 0 means none yet, so the first getPage call yields 1.
     */
    private int page = 0;
    /**
     * Record count the server reports for the current query, compared with mList.size() to decide
     * whether another page exists.
     */
    private int total = 0;
    /**
     * Category filter sent with every sales request; it starts with the same id the all-categories
     * entry carries and changes only through the filter dialog.
     */
    private String category_id = "";
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place.
     */
    private List<ConsumDetailBean.ContentBean.ConsumeInfoBean> mList = new ArrayList<>();
    /**
     * Entries offered in the filter dialog: the all-categories entry followed by the server's
     * child categories; a picked entry is matched by name.
     */
    private List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> leftTitles=new ArrayList<>();
    /**
     * Delays each load-more request by 500 ms on the timer's own background thread; onDestroy
     * cancels it.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_sales_details;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("销售明细");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        et_searchCont.addTextChangedListener(textWatch);
        et_searchCont.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    // Spaces are stripped only for the emptiness check; the request later sends
                    // the field's text as typed.
                    String keysWord = et_searchCont.getText().toString().replaceAll(" ", "");
                    if (StringUtils.isEmpty(keysWord)) {
                        CustomToast.INSTANCE.showToast(SalesDetailsAct.this, "请输入商品名称");
                        // Returning false for an empty keyword leaves the search action unhandled
                        // and triggers no request.
                        return false;
                    } else {
                        onRefresh();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests are independent; the sales list does not wait for the categories to
        // arrive.
        getLeftDatas();
        onRefresh();
    }

    public void getLeftDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Asks for the child categories of the same parent_id that scopes the sales list.
            params.put("category_id", bundle.getInt("parent_id"));
            RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ChildCategoryInfo>() {
                        @Override
                        public void onNext(ChildCategoryInfo bean) {
                            if(BaseApplication.getInstance().interfaceState(SalesDetailsAct.this,bean.getStatus(),bean.getMsg())) {
                                // Rebuilt from scratch on each response so that repeated loads do
                                // not duplicate entries.
                                if (leftTitles.size()>0){
                                    leftTitles.clear();
                                }

                                // This added first entry lets the user return to an unfiltered
                                // list from the dialog.
                                ChildCategoryInfo.ContentBean.ChildCategoryInfoBean info=new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                                info.setName("全部");
                                info.setId("");
                                leftTitles.add(info);

                                leftTitles.addAll(bean.getContent().getChild_category_info());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }


    /**
     * 查询内容列表数据接口
     *
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("period", bundle.getString("period"));
            params.put("time", bundle.getString("time"));
            // Example: after onRefresh the counter is 0, so this sends 1; each later load-more
            // sends 2, 3 and so on.
            params.put("page", getPage());
            params.put("page_size", 10);
            params.put("parent_id", bundle.getInt("parent_id"));
            params.put("category_id", category_id);
            params.put("key", et_searchCont.getText().toString());
            RetrofitManager.createService(UserApiService.class).getAppConsumeDetail(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ConsumDetailBean>() {
                        @Override
                        public void onNext(ConsumDetailBean bean) {
                            if (BaseApplication.getInstance().interfaceState(SalesDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                // A refresh drops the old rows only once new data has arrived, so
                                // a failed refresh leaves the previous list visible.
                                if (isClear) {
                                    if (mList.size()>0){
                                        mList.clear();
                                    }
                                }

                                // Overwritten by every page, so the latest server count governs
                                // the end-of-list check.
                                total = bean.getContent().getCount();

                                mList.addAll(bean.getContent().getConsume_info());

                                setAdapter();
                            }

                            // Stopped here for every response, including one that interfaceState
                            // rejects, because setAdapter leaves the spinner alone.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only load-more rolls back, so that the next attempt asks for the
                            // same page again; a refresh restarts from 0 in onRefresh anyway.
                            if (!isClear) {
                                page--;
                            }
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            CustomToast.INSTANCE.showToast(SalesDetailsAct.this, "获取销售明细失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Runs only after a response has passed the status check, with mList already updated.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initAinm(recyclerView);
            // The layout manager and adapter are built once; later pages only notify the adapter,
            // which already holds mList.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new SalesDetailsAda(this, DensityUtil.getWindowWidth(this),mList);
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
            // An empty result, such as a keyword or category with no sales, shows the empty
            // placeholder instead of the list.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Example with page_size 10 and total 25: pages bring mList to 10, 20 and 25; at 25 the
        // size is no longer below total, so the footer shows its end state and no request is
        // scheduled.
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
                                    Log.e("TAG", "recyclerView加载了..");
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

    /**
     * Shows the clear button only while the search field holds text; when the clear button empties
     * the field, this watcher hides the button again.
     */
    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    @OnClick({R.id.iv_backBtn, R.id.iv_clearBtn, R.id.tv_showTopScreeBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing reloads from page 1 without a keyword but keeps the chosen category.
            case R.id.iv_clearBtn://清空搜索文本框
                et_searchCont.setText("");
                onRefresh();
                break;
            case R.id.tv_showTopScreeBtn://显示分类筛选选择框
                // The dialog receives the current button label so it can mark the active category,
                // and it reports the picked name back through the callback.
                DialogUtils.getInstance().showTopSalesDialog(this, leftTitles,
                        ll_viewHeight,DensityUtil.getWindowWidth(this),
                        v_bg, tv_showTopScreeBtn.getText().toString(), new DialogUtils.DialogBtnClickListener() {
                            @Override
                            public void OnBtnClick(String str) {
                                tv_showTopScreeBtn.setText(str);
                                // Looks up the id by display name; the first entry with that name
                                // wins, and if no name matches, category_id keeps its previous
                                // value.
                                for (int i=0;i<leftTitles.size();i++){
                                    if (str.equals(leftTitles.get(i).getName())){
                                        category_id=leftTitles.get(i).getId();
                                        break;
                                    }
                                }
                                // Any pick, even the category already active, reloads the list
                                // from page 1.
                                onRefresh();
                            }
                        });
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SalesDetailsAct.class);
                break;
        }
    }
}
