/*
 * Lets the user pick products from a two-level category browser and returns the picks to the
 * calling screen as an activity result. The left category list drives a tab row of sub-categories.
 * Selecting a tab, refreshing, searching or scrolling to the end loads product pages through
 * getContensDatas. Loaded products live in mList, while mSelectList keeps the picks across pages
 * and category switches. The intent extra "type" sets the selection mode: 1 is multi-select with a
 * check-all box, 2 is single select, and 3 is multi-select limited to nine items.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.beltetor.petelves.android.ui.adapter.ClassTitleAda;
import com.beltetor.petelves.android.ui.adapter.ElectronicCommerceCommodityAda;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;
import com.beltetor.petelves.android.ui.entity.ESettingBean;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the tab, item-click and pull-to-refresh listener. Both adapters report
 * clicks back through onItemClick, where the clicked view's id decides the action.
 */
public class MarketingGoodsScreeningAct extends BaseActivity implements TabLayout.OnTabSelectedListener, ClassTitleAda.OnItemClickListener, ElectronicCommerceCommodityAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    SlideRecyclerView recyclerViewRight;
    @BindView(R.id.main_container)
    RelativeLayout container;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.rb_clickBtn)
    CheckBox rb_clickBtn;
    @BindView(R.id.rb_text)
    TextView rb_text;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;

    /**
     * Right-hand product adapter. setContentsAdapter creates it on the first non-empty load and
     * only notifies it afterwards; until then it is null.
     */
    private ElectronicCommerceCommodityAda mAdapter;
    /**
     * 左边适配器
     */
    ClassTitleAda mClassTitleAda;
    /**
     * 页数
     */
    private int page = 0;
    /**
     * Total product count reported by the last list response for the current filter. onLoadMore
     * compares mList.size() against it, e.g. 23 total with 20 loaded still fetches another page.
     */
    private int total = 0;
    /**
     * 二级菜单ID
     */
    private String childID = "";
    /**
     * 一级菜单ID
     */
    private String leftPostID = "";
    /**
     * 二级标题
     */
    List<String> topTitles = new ArrayList<>();
    /**
     * Second-level categories backing the tabs. Index i here matches index i in topTitles and tab
     * position i, which onTabSelected relies on to map a tab back to its id.
     */
    public List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> mTopTitle = new ArrayList<>();
    /**
     * 一级标题
     */
    List<ESettingBean.ContentBean.SettingInfoBean.CategorysBean> leftTitles = new ArrayList<>();
    /**
     * 适配器数据
     */
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mList = new ArrayList<>();
    /**
     * 选中的数据
     */
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mSelectList = new ArrayList<>();
    /**
     * Single timer that delays load-more requests. It is cancelled in onDestroy so no queued
     * request runs after the activity is gone.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {

        return R.layout.lay_marketing_goods_screening;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("选择商品");

    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        // The category column takes a quarter of the window width, e.g. 270 px on a 1080 px wide
        // window.
        ViewGroup.LayoutParams layoutParams = recyclerViewLeft.getLayoutParams();
        layoutParams.width = DensityUtil.getWindowWidth(this) / 4;
        recyclerViewLeft.setLayoutParams(layoutParams);
        et_searchCont.addTextChangedListener(textWatch);
        // The "type" extra sets the selection mode used again in onItemClick. Mode 1 shows the
        // check-all box and the count, mode 2 hides both for single selection, and mode 3 shows
        // only the count. Any other value leaves the layout defaults.
        if (getIntent().getIntExtra("type", 0) == 1) {
            rb_clickBtn.setVisibility(View.VISIBLE);
            rb_text.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            rb_clickBtn.setVisibility(View.GONE);
            rb_text.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            rb_clickBtn.setVisibility(View.GONE);
            rb_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume fetches the categories, and their response triggers the first product
        // load. Later resumes only reload page one of the current filter.
        if (leftTitles.size() <= 0) {
            getLeftDatas();
        } else {
            onRefresh();
        }
    }

    @Override
    protected void initData() {
        try {
            // The caller may pass its earlier selection under "list" so those products show as
            // selected again. Any exception here, such as a failed cast, is swallowed.
            mSelectList = (ArrayList<EgoodsListBean.ContentBean.GoodsInfoBean>) getIntent().getSerializableExtra("list");
            setTextType();
        } catch (Exception e) {
        }
    }

    /**
     * 获取左边数据
     */
    public void getLeftDatas() {
        // Does nothing when offline. The response is applied only if interfaceState accepts its
        // status.
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class).getESetting(PreferencesUtils.getU_KEY()).onErrorResumeNext(new HttpResultFunc<ESettingBean>()).compose(TransformUtils.defaultSchedulers()).compose(this.<ESettingBean>bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ESettingBean>() {
                @Override
                public void onNext(ESettingBean bean) {
                    if (BaseApplication.getInstance().interfaceState(MarketingGoodsScreeningAct.this, bean.getStatus(), bean.getMsg())) {
                        // The list is rebuilt from scratch: a synthetic first entry with an empty
                        // id stands for all categories, followed by the server's categories in
                        // order.
                        leftTitles.clear();
                        ESettingBean.ContentBean.SettingInfoBean.CategorysBean info = new ESettingBean.ContentBean.SettingInfoBean.CategorysBean();
                        info.setName("全部");
                        info.setId("");
                        leftTitles.add(info);
                        leftTitles.addAll(bean.getContent().getSetting_info().getCategorys());
                        if (leftTitles.size() > 0) {
                            // Selecting the synthetic entry and copying its empty id into childID
                            // makes the initial product load unfiltered by category.
                            leftTitles.get(0).setSlect(true);
                            setmClassTitleAda();
                            childID = leftTitles.get(0).getId();
                            onRefresh();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 设置左部标题
     */
    public void setmClassTitleAda() {
        // Builds the layout manager and adapter on the first call only. Later calls just notify
        // the existing adapter that leftTitles changed.
        if (mClassTitleAda == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerViewLeft.setLayoutManager(layoutManager);
            mClassTitleAda = new ClassTitleAda(this, DensityUtil.getWindowWidth(this), leftTitles);
            mClassTitleAda.setOnItemClickListener(this);
            recyclerViewLeft.setAdapter(mClassTitleAda);
        } else {
            mClassTitleAda.notifyDataSetChanged();
        }
    }

    /**
     * 获取二级分类名称
     */
    public void getTopTitleDatas(final String id) {
        // Rebuilds the tab row for a first-level category id. An empty id yields only the
        // synthetic all tab and ignores any children in the response.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("category_id", id);
            RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<ChildCategoryInfo>()).compose(TransformUtils.defaultSchedulers()).compose(this.<ChildCategoryInfo>bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ChildCategoryInfo>() {
                @Override
                public void onNext(ChildCategoryInfo bean) {
                    if (BaseApplication.getInstance().interfaceState(MarketingGoodsScreeningAct.this, bean.getStatus(), bean.getMsg())) {
                        // Both title lists and the tabs are cleared before refilling, so positions
                        // in mTopTitle, topTitles and the tab row stay aligned.
                        if (mTopTitle.size() > 0) {
                            mTopTitle.clear();
                        }
                        if (topTitles.size() > 0) {
                            topTitles.clear();
                            mTabLayout.removeAllTabs();
                        }
                        ChildCategoryInfo.ContentBean.ChildCategoryInfoBean info = new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                        info.setName("全部");
                        info.setId("");
                        mTopTitle.add(info);
                        if (!StringUtils.isEmpty(id)) {
                            if (bean.getContent().getChild_category_info().size() > 0) {
                                // Children are copied as fresh beans holding only name and id.
                                // They are appended after the synthetic all entry at index 0.
                                for (int i = 0; i < bean.getContent().getChild_category_info().size(); i++) {
                                    ChildCategoryInfo.ContentBean.ChildCategoryInfoBean infoList = new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                                    infoList.setName(bean.getContent().getChild_category_info().get(i).getName());
                                    infoList.setId(bean.getContent().getChild_category_info().get(i).getId());
                                    mTopTitle.add(infoList);
                                }
                            }
                        }
                        if (mTopTitle.size() > 0) {
                            for (int i = 0; i < mTopTitle.size(); i++) {
                                topTitles.add(mTopTitle.get(i).getName());
                            }
                            for (int i = 0; i < topTitles.size(); i++) {
                                // Adding a tab to an empty TabLayout selects it. The first addTab
                                // here therefore fires onTabSelected for position 0, which loads
                                // the products for the chosen first-level category.
                                mTabLayout.addTab(mTabLayout.newTab().setText(topTitles.get(i)));
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 获取商品列表
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            try {
                Map<String, Object> params = new HashMap<>();
                // The request uses the current childID (empty means all) and the next page from
                // getPage. It asks for ten items per page with a fixed operation_type of "on".
                params.put("category_id", childID);
                params.put("page", getPage());
                params.put("page_size", 10);
                params.put("operation_type", "on");
                // The spaces the text watcher inserts are removed before the key is sent.
                params.put("key", et_searchCont.getText().toString().replace(" ", ""));
                RetrofitManager.createService(UserApiService.class).getEgoodsList(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc<EgoodsListBean>()).compose(TransformUtils.defaultSchedulers()).compose(this.<EgoodsListBean>bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<EgoodsListBean>() {
                    @Override
                    public void onNext(EgoodsListBean bean) {
                        if (BaseApplication.getInstance().interfaceState(MarketingGoodsScreeningAct.this, bean.getStatus(), bean.getMsg())) {
                            // isClear replaces the loaded items, as for a refresh, tab change or
                            // search. Otherwise the new page is appended for load-more.
                            if (isClear) {
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                            }
                            // total is refreshed from every response so the end-of-list check in
                            // onLoadMore follows the current filter.
                            total = bean.getContent().getCount();
                            mList.addAll(bean.getContent().getGoods_info());
                            setContentsAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed append rolls page back so the next load-more asks for the same
                        // page again. A failed first page needs no rollback because every later
                        // reload resets page first.
                        if (!isClear) page--;
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                    }
                }, this, getString(R.string.web_loading), true));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the distinct pick count in colour. removeDuplicate edits mSelectList in place, so this
     * call also strips duplicate picks. For 3 picks the text is 已选 3  件商品: the first space is at
     * index 2 and the double space at 4, so the span covers indices 2 to 4, the count with one
     * space on each side.
     */
    public void setTextType() {
        rb_text.setText("已选 " + removeDuplicate(mSelectList).size() + "  件商品");
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(rb_text.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3B91F7"));
        spannableBuilder.setSpan(colorSpan, rb_text.getText().toString().indexOf(" "), rb_text.getText().toString().indexOf("  ") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_text.setMovementMethod(LinkMovementMethod.getInstance());
        rb_text.setText(spannableBuilder);
        // Check-all is ticked when the distinct pick count equals the number of loaded items, e.g.
        // 10 picks and 10 loaded items. With nothing loaded and nothing picked it is ticked as
        // well.
        if (removeDuplicate(mSelectList).size() == mList.size()) {
            rb_clickBtn.setChecked(true);
        } else {
            rb_clickBtn.setChecked(false);
        }
    }

    /**
     * 设置商品列表
     */
    public void setContentsAdapter() {
        // An empty result shows the placeholder view in place of the list.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerViewRight.setVisibility(View.VISIBLE);
            // Re-marks loaded items whose id is in mSelectList, so picks made earlier or on other
            // pages and categories show as selected after each load.
            if (mSelectList.size() > 0) {
                for (int i = 0; i < mSelectList.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mSelectList.get(i).getId() == mList.get(j).getId()) {
                            mList.get(j).setIs_click(true);
                        }
                    }
                }
            }
            initAinm(recyclerViewRight);
            // The adapter is created once over mList and reused; later loads only notify it.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(OrientationHelper.VERTICAL);
                recyclerViewRight.setLayoutManager(layoutManager);
                mAdapter = new ElectronicCommerceCommodityAda(this, DensityUtil.getWindowWidth(this), mList, false, 0);
                mAdapter.setOnItemClickListener(this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewRight.setAdapter(mAdapter);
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
            recyclerViewRight.setVisibility(View.GONE);
        }
        // Stops the pull-to-refresh spinner for both empty and non-empty results, then refreshes
        // the count and the check-all state.
        if (swipeRefreshLayout != null)
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        setTextType();
    }


    /**
     * Pre-increments, so the first request after initializationPage asks for page 1 and each
     * further call asks for the next page.
     */
    protected int getPage() {
        return ++page;
    }

    /**
     * Called before every reload from page one and paired with getContensDatas(true).
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectedListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Fires when the right list is scrolled to its end. Another page is requested only while
        // fewer items are loaded than total; otherwise the footer is set to the end state.
        recyclerViewRight.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {
                    //延迟500毫秒加载
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The timer runs on its own thread, so the request and the footer
                            // update are posted back to the UI thread. The footer is marked
                            // complete as soon as the request is issued.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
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
        // Cancelling first discards any pending load-more task before the activity is torn down.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    /**
     * 去下一步
     */
    public void nextStep() {
        // Returns mSelectList to the caller under "resultList" with RESULT_OK and closes this
        // screen through AppManager. The back button uses the same path, so leaving that way also
        // hands back the picks.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultList", (Serializable) mSelectList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        AppManager.getInstance().finishActivity(MarketingGoodsScreeningAct.class);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Resets paging, then maps the tab to a category. The all tab uses the current
            // first-level id; any other tab uses the child id at the same position in mTopTitle.
            // Exceptions, such as a position beyond topTitles, are swallowed.
            initializationPage();
            if (topTitles.get(tab.getPosition()).equals("全部")) {
                childID = leftPostID;
            } else {
                childID = mTopTitle.get(tab.getPosition()).getId();
            }
            getContensDatas(true);
            Log.e("TAG", "onTonTabSelectedabSelectedonTabSelectedonTabSelectedonTabSelected");
            getBuryingPoint("收银-选择商品-二级菜单");
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // One callback serves both adapters. The clicked view id picks the action, and position
        // indexes mList, or leftTitles for the category column.
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Mode 1 toggles the item. Unselecting removes the first entry in mSelectList with
                // a matching id; selecting appends the item.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    if (mList.get(position).isIs_click()) {
                        mList.get(position).setIs_click(false);
                        for (int i = 0; i < mSelectList.size(); i++) {
                            if (mList.get(position).getId() == mSelectList.get(i).getId()) {
                                mSelectList.remove(i);
                                break;
                            }
                        }
                    } else {
                        mList.get(position).setIs_click(true);
                        mSelectList.add(mList.get(position));
                    }
                } else if (getIntent().getIntExtra("type", 0) == 2) {
                    // Mode 2 keeps exactly one pick: every loaded flag is cleared and mSelectList
                    // is replaced by the tapped item.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIs_click(false);
                    }
                    mList.get(position).setIs_click(true);
                    mSelectList.clear();
                    mSelectList.add(mList.get(position));
                } else if (getIntent().getIntExtra("type", 0) == 3) {
                    // Once 9 items are selected, a tap on an unselected item only shows the limit
                    // toast. Selected items can still be unselected.
                    if (mSelectList.size() < 9 || mList.get(position).isIs_click()) {
                        if (mList.get(position).isIs_click()) {
                            mList.get(position).setIs_click(false);
                            for (int i = 0; i < mSelectList.size(); i++) {
                                if (mList.get(position).getId() == mSelectList.get(i).getId()) {
                                    mSelectList.remove(i);
                                    break;
                                }
                            }
                        } else {
                            mList.get(position).setIs_click(true);
                            mSelectList.add(mList.get(position));
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(this, "最多可组合9种商品");
                    }
                }
                // Redraws the selection flags and updates the count in every mode.
                mAdapter.notifyDataSetChanged();
                setTextType();
                break;
            case R.id.iv_reduceBtn:
                try {
                    // Quantity never drops below 1. When the item is picked, its old entry is
                    // removed and the loaded bean is appended, so mSelectList holds the bean with
                    // its updated quantity.
                    if (mList.get(position).getNum() > 1) {
                        mList.get(position).setNum(mList.get(position).getNum() - 1);
                        mAdapter.notifyDataSetChanged();
                        if (mList.get(position).isIs_click()) {
                            for (int i = 0; i < mSelectList.size(); i++) {
                                if (mList.get(position).getId() == mSelectList.get(i).getId()) {
                                    mSelectList.remove(i--);
                                    break;
                                }
                            }
                            mSelectList.add(mList.get(position));
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(this, "该商品最少选择1个");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_addBtn:
                try {
                    // Quantity is capped at the item's stock, e.g. stock 5 allows going from 4 to
                    // 5 but not to 6. A picked item's entry in mSelectList is replaced the same
                    // way as when reducing.
                    if (mList.get(position).getNum() < mList.get(position).getStock()) {
                        mList.get(position).setNum(mList.get(position).getNum() + 1);
                        mAdapter.notifyDataSetChanged();
                        if (mList.get(position).isIs_click()) {
                            for (int i = 0; i < mSelectList.size(); i++) {
                                if (mList.get(position).getId() == mSelectList.get(i).getId()) {
                                    mSelectList.remove(i--);
                                    break;
                                }
                            }
                            mSelectList.add(mList.get(position));
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(this, "库存不够");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_delBtn:
                // Closes the swiped item menu before showing the delete confirmation dialog.
                recyclerViewRight.closeMenu();
                DialogUtils.getInstance().showToastDialog(this, "确定删除 “" + mList.get(position).getName() + "” 吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {

                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.tv_leftTitleBtn:
                // A tap on the already selected category does nothing. Otherwise paging resets,
                // only the tapped entry is marked, and childID and leftPostID both take its id
                // before the tabs are reloaded. Products then load from the tab selection that
                // rebuilding the tabs causes.
                if (!leftTitles.get(position).isSlect()) {
                    initializationPage();
                    for (int i = 0; i < leftTitles.size(); i++) {
                        leftTitles.get(i).setSlect(false);
                    }
                    leftTitles.get(position).setSlect(true);
                    mClassTitleAda.notifyDataSetChanged();
                    childID = leftTitles.get(position).getId();
                    leftPostID = leftTitles.get(position).getId();
                    if (!StringUtils.isEmpty(leftTitles.get(position).getId())) {
                        getTopTitleDatas(leftTitles.get(position).getId());
                    } else {
                        getTopTitleDatas("");
                    }
                    getBuryingPoint("收银-选择商品-一级菜单");
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Shared by pull-to-refresh, search, resume and the category load. It reloads page one and
        // replaces the list.
        initializationPage();
        getContensDatas(true);
    }

    /**
     * 根据id来去除重复值
     *
     * @param list
     */
    public static List<EgoodsListBean.ContentBean.GoodsInfoBean> removeDuplicate(List<EgoodsListBean.ContentBean.GoodsInfoBean> list) {
        // Keeps the first entry for each id and removes later ones in place, returning the same
        // list. For ids A, B, A, C: at i = 2 the match with j = 0 removes that entry, and i--
        // makes the loop look at the new index 2, which is C, giving A, B, C.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (list.get(i).getId() == list.get(j).getId()) {
                    list.remove(i--);
                    break;
                }
            }
        }
        return list;
    }

    @Override
    @OnClick({R.id.iv_clearBtn, R.id.tv_sousuoBtn, R.id.iv_backBtn, R.id.rb_clickBtn, R.id.tv_nextStepBtn, R.id.null_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clearBtn:
                // Clearing the text only hides the clear button through the watcher. The list is
                // not reloaded until search or refresh.
                et_searchCont.setText("");
                break;
            case R.id.tv_sousuoBtn:
                onRefresh();
                break;
            case R.id.tv_nextStepBtn:
                // Asks for confirmation with the distinct pick count. The left button confirms and
                // returns the picks; the right one does nothing here.
                if (removeDuplicate(mSelectList).size() > 0) {
                    DialogUtils.getInstance().showToastDialog(this, "共选择 " + removeDuplicate(mSelectList).size() + " 件商品 \n是否确认", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            nextStep();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                } else {
                    CustomToast.INSTANCE.showToast(this, "未选择商品");
                }
                break;
            case R.id.rb_clickBtn:
                if (mList.size() > 0) {
                    // Ticking appends every loaded item to mSelectList, duplicates included, and
                    // removeDuplicate in setTextType then strips them. Unticking clears the whole
                    // selection, including picks from other pages and categories.
                    if (rb_clickBtn.isChecked()) {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setIs_click(true);
                            mSelectList.add(mList.get(i));
                        }
                    } else {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setIs_click(false);
                            mSelectList.clear();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    setTextType();
                } else {
                    // With nothing loaded the box is forced back to ticked. This matches
                    // setTextType, where zero picks and zero items count as all selected.
                    rb_clickBtn.setChecked(true);
                }
                break;
            case R.id.iv_backBtn:
                nextStep();
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    private TextWatcher textWatch = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Adds a space when a single typed character brings the length to 1, 8 or 15. Typing
            // the first character, for example, gives that character plus a space with the cursor
            // at the end. setText re-enters this method with count equal to the new length, so no
            // second space is added.
            if (count == 1) {
                int length = s.toString().length();
                if (length == 1 || length == 8 || length == 15) {
                    et_searchCont.setText(s + " ");
                    et_searchCont.setSelection(et_searchCont.getText().toString().length());
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while the box holds text.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

}
