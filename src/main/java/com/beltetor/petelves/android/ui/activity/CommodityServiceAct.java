/*
 * Shows a store's goods catalogue: a left list of top-level categories, a tab strip of
 * sub-categories for the chosen category, and a paged, searchable list of goods on the right.
 * Choosing a left category fetches its sub-categories into the tabs. Selecting a tab sets childID
 * and type and calls onRefresh, which resets page and fetches the first page with isClear true.
 * Scrolling to the end fetches further pages with isClear false until mList holds total items. The
 * fields page, total, childID, leftPostID, type and mList are shared by every fetch. A popup menu
 * and title buttons open related screens, gated on authority flags read from stored preferences.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltetor.petelves.android.dialog.LucklyPopopWindow;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.CommodityAda;
import com.beltetor.petelves.android.ui.adapter.LeftTitleAda;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.ParentCategoryInfo;
import com.beltetor.petelves.android.ui.entity.ShopGoods;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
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

/**
 * Acts as the listener for its own tabs, both adapters' item clicks and pull-to-refresh, so
 * callbacks from all of them land here; the item-click handler tells its sources apart by view id.
 */
public class CommodityServiceAct extends BaseActivity implements TabLayout.OnTabSelectedListener, LeftTitleAda.OnItemClickListener, CommodityAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    SlideRecyclerView recyclerViewRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_serchadd)
    TextView tvSerchadd;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last page number requested, with 0 meaning none yet; getPage pre-increments, so the first
     * request after a reset asks for page 1.
     */
    private int page = 0;
    /**
     * Item count the server reported for the current query; load-more keeps fetching only while
     * mList.size() is below it.
     */
    private int total = 0;
    /**
     * Sent as category_id on each goods fetch; it is set from the first left category, from left
     * clicks and from tab selection.
     */
    private String childID = "";
    /**
     * Id of the left category last clicked, restored into childID by the 全部 tab; it starts empty,
     * so before any left click that tab sends an empty id.
     */
    private String leftPostID = "";
    Bundle bundle;
    List<String> topTitles = new ArrayList<>();
    public List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> mTopTitle = new ArrayList<>();
    List<ParentCategoryInfo.ContentBean.ParentCategoryInfoBean> leftTitles = new ArrayList<>();
    CommodityAda mAdapter;
    LeftTitleAda mLeftTitleAda;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    /**
     * Backing list handed to CommodityAda; it is changed in place, so notifyDataSetChanged is
     * enough to show updates.
     */
    private List<AddGoods> mList = new ArrayList<>();
    /**
     * Sent as the type parameter; it starts as "hot" and onTabSelected switches it to "recently"
     * or "goods".
     */
    private String type = "hot";
    /**
     * Checked for 0 in onClick before the add-goods screen is opened.
     */
    private int status;
    /**
     * Lets onResume skip its reload on the first resume and reload on every later one.
     */
    private boolean isFirst = true;
    private LucklyPopopWindow mLucklyPopopWindow;
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.activity_commodity_service;
    }

    @Override
    protected void initTitle() {
        // getExtras returns null when the launching intent carried no extras.
        bundle = getIntent().getExtras();
        tvActTitle.setText("商品服务");
        ivBtn.setVisibility(View.VISIBLE);
        ivBtn.setBackgroundResource(R.mipmap.vip_edt);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        ViewGroup.LayoutParams layoutParams = recyclerViewLeft.getLayoutParams();
        // Left list width is a quarter of the window width using integer division, e.g. a 1080 px
        // window gives 270 px.
        layoutParams.width = DensityUtil.getWindowWidth(this) / 4;
        recyclerViewLeft.setLayoutParams(layoutParams);

        // The keyboard's search action runs the same reload as pull-to-refresh, so the typed text
        // goes out as key with paging reset.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    return true;
                }
                // Returning false for other actions leaves them to default handling.
                return false;
            }
        });

        // Popup for the title-bar button; its rows come from getData, and a row's position selects
        // the case in the click handler set in initListener.
        mLucklyPopopWindow = new LucklyPopopWindow(this);
        mLucklyPopopWindow.setViewMargin(false, 0, 0, 0, 0);
        mLucklyPopopWindow.setViewPadding(0, 20, 0, 20);
        mLucklyPopopWindow.setData(getData());
        mLucklyPopopWindow.setWidth(DensityUtil.dp2px(getApplicationContext(), 160));
        mLucklyPopopWindow.addItemDecoration(LinearLayoutManager.VERTICAL, Color.parseColor("#50ffffff"), 1);
    }

    /**
     * Order matters: indices 0 to 4 here match cases 0 to 4 in the popup click handler, so
     * reordering one without the other opens the wrong screen.
     */
    private List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("出入库记录");
        list.add("商品盘点");
        list.add("导入商品");
        list.add("批量入库");
        list.add("供应商管理");
        return list;
    }

    @Override
    protected void initData() {
        // Only categories are fetched here; goods load once the category chain selects a tab and
        // onTabSelected calls onRefresh.
        getLeftDatas();
    }

    //获取一级标题
    public void getLeftDatas() {
        // With no connection nothing is requested, and the left list and tabs stay empty.
        if (!SystemUtil.isNetworkConnect(this)) return;
        // Every request in this class uses the same chain: HttpResultFunc on error, default
        // schedulers, a lifecycle binding so the subscription ends with the activity, and a
        // ProgressSubscriber showing the loading text.
        RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY())
                .onErrorResumeNext(new HttpResultFunc<ParentCategoryInfo>())
                .compose(TransformUtils.<ParentCategoryInfo>defaultSchedulers())
                .compose(this.<ParentCategoryInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ParentCategoryInfo>() {
                    @Override
                    public void onNext(ParentCategoryInfo bean) {
                        // interfaceState checks the response status and message; when it returns
                        // false nothing below runs.
                        if (BaseApplication.getInstance().interfaceState(CommodityServiceAct.this, bean.getStatus(), bean.getMsg())) {
                            // A synthetic first entry with an empty id is put ahead of the server
                            // categories; its empty id later makes getTopTitleDatas show only the
                            // 全部 tab.
                            ParentCategoryInfo.ContentBean.ParentCategoryInfoBean info = new ParentCategoryInfo.ContentBean.ParentCategoryInfoBean();
                            info.setName("最近添加");
                            info.setId("");
                            leftTitles.add(info);
                            leftTitles.addAll(bean.getContent().getParent_category_info());
                            if (leftTitles.size() > 0) {
                                // The first entry is marked selected, and its id drives both the
                                // initial sub-category fetch and childID.
                                leftTitles.get(0).setSlect(true);
                                getTopTitleDatas(leftTitles.get(0).getId());
                                childID = leftTitles.get(0).getId();
                                // The adapter and layout manager are built once; later responses
                                // only notify the existing adapter.
                                if (mLeftTitleAda == null) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(CommodityServiceAct.this);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerViewLeft.setLayoutManager(layoutManager);
                                    mLeftTitleAda = new LeftTitleAda(CommodityServiceAct.this, DensityUtil.getWindowWidth(CommodityServiceAct.this), leftTitles);
                                    mLeftTitleAda.setOnItemClickListener(CommodityServiceAct.this);
                                    recyclerViewLeft.setAdapter(mLeftTitleAda);
                                } else {
                                    mLeftTitleAda.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, getString(R.string.web_loading), true));
    }

    //获取二级标题数据
    public void getTopTitleDatas(final String id) {
        if (!SystemUtil.isNetworkConnect(this)) return;
        // Only category_id is sent; an empty id still makes the request.
        Map<String, Object> params = new HashMap();
        params.put("category_id", id);
        RetrofitManager.createService(UserApiService.class)
                .getCategory(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<ChildCategoryInfo>())
                .compose(TransformUtils.<ChildCategoryInfo>defaultSchedulers())
                .compose(this.<ChildCategoryInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ChildCategoryInfo>() {
                    @Override
                    public void onNext(ChildCategoryInfo bean) {
                        if (BaseApplication.getInstance().interfaceState(CommodityServiceAct.this, bean.getStatus(), bean.getMsg())) {
                            // Both title lists and the tabs are rebuilt from scratch on each
                            // response, so switching categories replaces the previous tabs.
                            if (mTopTitle.size() > 0) {
                                mTopTitle.clear();
                            }
                            if (topTitles.size() > 0) {
                                topTitles.clear();
                                mTabLayout.removeAllTabs();
                            }
                            // The 全部 tab is always first, with an empty id; onTabSelected
                            // recognises it by name rather than by id.
                            ChildCategoryInfo.ContentBean.ChildCategoryInfoBean info = new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                            info.setName("全部");
                            info.setId("");
                            mTopTitle.add(info);

                            // For an empty id, the synthetic left entry's, server children are
                            // ignored, so only 全部 is shown.
                            if (!StringUtils.isEmpty(id)) {
                                if (bean.getContent().getChild_category_info().size() > 0) {
                                    for (int i = 0; i < bean.getContent().getChild_category_info().size(); i++) {
                                        // Only name and id are copied from each server item into a
                                        // new bean.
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
                                // Tabs are added in mTopTitle order, so a tab's position indexes
                                // both topTitles and mTopTitle in onTabSelected. TabLayout selects
                                // the first tab added to an empty strip, which reaches
                                // onTabSelected once the listener is registered and starts the
                                // goods fetch.
                                for (int i = 0; i < topTitles.size(); i++) {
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


    //获取商品
    public void getContensDatas(final boolean isClear) {
        if (!SystemUtil.isNetworkConnect(this)) return;
        Map<String, Object> params = new HashMap();
        // childID is read when the request is built; later changes do not alter a request already
        // sent.
        params.put("category_id", childID);
        // getPage advances the page counter before the response arrives; onError steps it back,
        // so a failed page is asked for again.
        params.put("page", getPage());
        // Ten items per page: with total 25, pages 1, 2 and 3 bring mList to 25, and the next
        // load-more shows the end state.
        params.put("page_size", 10);
        // The search text goes with every page, so load-more continues the current search.
        params.put("key", etSearch.getText().toString());
        params.put("type", type);
        RetrofitManager.createService(UserApiService.class)
                .getCategoryService(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<ShopGoods>())
                .compose(TransformUtils.<ShopGoods>defaultSchedulers())
                .compose(this.<ShopGoods>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ShopGoods>() {
                    @Override
                    public void onNext(ShopGoods bean) {
                        if (BaseApplication.getInstance().interfaceState(CommodityServiceAct.this, bean.getStatus(), bean.getMsg())) {
                            // On a refresh the old items are dropped only when the new page
                            // arrives, so the list stays visible while loading.
                            if (isClear) {
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                            }
                            // total is overwritten by each response's count.
                            total = bean.getContent().getCount();
                            for (int i = 0; i < bean.getContent().getGoods_info().size(); i++) {
                                AddGoods entity = new AddGoods();
                                entity.setGoods_id(bean.getContent().getGoods_info().get(i).getId());
                                entity.setGoods_no(bean.getContent().getGoods_info().get(i).getGoods_no());
                                entity.setName(bean.getContent().getGoods_info().get(i).getName());
                                entity.setPrice(bean.getContent().getGoods_info().get(i).getPrice());
                                entity.setPic(bean.getContent().getGoods_info().get(i).getPic());
                                entity.setStock(bean.getContent().getGoods_info().get(i).getStock());
                                // Each item's quantity starts at 0.0.
                                entity.setNum(0.0);
                                entity.setGoods_type(bean.getContent().getGoods_info().get(i).getGoods_type());
                                entity.setIs_bulk(bean.getContent().getGoods_info().get(i).getIs_bulk());
                                mList.add(entity);
                            }
                            setContentsAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // E.g. page was 2, getPage made it 3, the failure sets it back to 2, and
                        // the next load-more asks for 3 again.
                        page--;
                        // A failed refresh empties the list so the empty view appears; a failed
                        // load-more keeps the items already shown.
                        if (isClear) {
                            mList.clear();
                            total = 0;
                        }
                        setContentsAdapter();
                    }
                }, this, getString(R.string.web_loading), true));
    }

    //设置商品数据
    public void setContentsAdapter() {
        // An empty list shows null_view and hides the goods list instead.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerViewRight.setVisibility(View.VISIBLE);
            initAinm(recyclerViewRight);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewRight.setLayoutManager(layoutManager);
                // The adapter holds mList itself, so later additions and removals show after
                // notifyDataSetChanged.
                mAdapter = new CommodityAda(this, DensityUtil.getWindowWidth(this), mList, false);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the action at once on the UI thread and otherwise posts it
                // there.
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
        // Stops the pull-to-refresh spinner after a success, failure or delete.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected int getPage() {
        // Pre-increment returns the new value: from 0 it returns 1.
        return ++page;
    }

    public void initializationPage() {
        // After this the next getPage returns 1.
        page = 0;
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectedListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Scroll-to-end handler for the goods list; mAdapter is set once goods have been shown.
        recyclerViewRight.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The loading state is set before the size check; both branches then replace it.
                mAdapter.setLoadState(mAdapter.LOADING);
                // E.g. total 25 with 20 items loaded fetches another page; with 25 loaded the end
                // state is shown instead.
                if (mList.size() < total) {
                    // One Timer is reused for each load-more and cancelled at destroy. The delayed
                    // fetch is posted back to the UI thread because it touches views.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // LOADING_COMPLETE is set right after the request is started,
                                    // not when its response arrives.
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
        mLucklyPopopWindow.setOnItemClickListener(new LucklyPopopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the stored authority content is null, no row acts, though the popup still
                // closes.
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    switch (position) {
                        case 0:
                            // An authority value of 1 opens the screen and records the event; any
                            // other value shows a toast instead.
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_stock_record().getAuthority() == 1) {
                                AppManager.getInstance().jumpActivity(CommodityServiceAct.this, InOutRecordActivity.class, null);
                                getBuryingPoint("商品服务-出入库记录");
                            } else {
                                CustomToast.INSTANCE.showToast(CommodityServiceAct.this, "暂未开通出入库记录权限");
                            }
                            break;
                        case 1:
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_stock_check().getAuthority() == 1) {
                                AppManager.getInstance().jumpActivity(CommodityServiceAct.this, InventoryAct.class, null);
                                getBuryingPoint("商品服务-库存盘点");
                            } else {
                                CustomToast.INSTANCE.showToast(CommodityServiceAct.this, "暂未开通商品盘点(新增、修改)权限");
                            }
                            break;
                        case 2:
                            // This row has no authority check; it only shows a toast and records
                            // the event.
                            CustomToast.INSTANCE.showToast(CommodityServiceAct.this, "暂时只支持网页版");
                            getBuryingPoint("商品服务-批量导入");
                            break;
                        case 3:
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getBatch_stock_in().getAuthority() == 1) {
                                AppManager.getInstance().jumpActivity(CommodityServiceAct.this, BulkWarehousingAct.class, null);
                                getBuryingPoint("商品服务-批量入库");
                            } else {
                                CustomToast.INSTANCE.showToast(CommodityServiceAct.this, "暂未开通批量入库权限");
                            }
                            break;
                        case 4:
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getSupplier_management().getAuthority() == 1) {
                                AppManager.getInstance().jumpActivity(CommodityServiceAct.this, SupplierManagementActi.class, null);
                                getBuryingPoint("商品服务-供应商管理");
                            } else {
                                CustomToast.INSTANCE.showToast(CommodityServiceAct.this, "暂未开通供应商管理(新增、修改、删除)权限");
                            }
                            break;
                    }
                }
                // Dismissed after every row click, whatever the outcome.
                mLucklyPopopWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending load-more tasks and ends the timer's thread before teardown, so
        // no delayed fetch runs after the activity is gone.
        loadMoreTimer.cancel();
        super.onDestroy();
    }


    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn, R.id.tv_serchadd, R.id.iv_qrcpde})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(CommodityServiceAct.class);
                break;
            case R.id.iv_Btn:
                // Shows the popup relative to the tapped button over the window's decor view.
                mLucklyPopopWindow.showAtLocation(getWindow().getDecorView(), view);
                break;
            case R.id.tv_serchadd:
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    // Adding goods needs goods_info authority 1; without it a toast explains why.
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_info().getAuthority() == 1) {
                        if (status == 0) {
                            Intent intent = new Intent(this, NewProductsAct.class);
                            // Starts the add-goods screen with form 2, a title and an empty
                            // barcode.
                            intent.putExtra("form", 2);
                            intent.putExtra("title", "新增商品");
                            intent.putExtra("barcodeno", "");
                            startActivity(intent);
                            getBuryingPoint("商品服务-新增商品");
                        }
                    } else {
                        CustomToast.INSTANCE.showToast(this, "暂未开通商品信息(新增、修改)权限");
                    }
                }
                break;
            case R.id.iv_qrcpde:
                // Request code 999 is the one onActivityResult matches for scan results.
                startActivityForResult(new Intent(this, SweepCodeAct.class).putExtra("type", 1), 999);
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //扫码结果
            case 999:
                // Only a successful scan is used; a cancelled scan leaves the search text as it
                // was.
                if (resultCode == RESULT_OK) {
                    Log.e("TAG", "no====" + data.getStringExtra("codedContent"));
                    System.out.println("===============" + data.getStringExtra("codedContent"));
                    // The scanned code becomes the search key, and the list reloads from page 1
                    // with it.
                    etSearch.setText(data.getStringExtra("codedContent"));
                    onRefresh();
                }
                break;
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Tab position indexes topTitles and mTopTitle, which getTopTitleDatas builds in the
            // same order. Any exception is caught and ignored, so the tab change then triggers no
            // reload.
            if (topTitles.get(tab.getPosition()).equals("全部")) {
                // The 全部 tab fetches type "recently" under the left category's id; any other tab
                // fetches type "goods" under its own id.
                type = "recently";
                childID = leftPostID;
            } else {
                type = "goods";
                childID = mTopTitle.get(tab.getPosition()).getId();
            }
            onRefresh();
            getBuryingPoint("商品服务-二级菜单");
        } catch (Exception e) {

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Takes the item's list position and its goods id; the item leaves mList only after the server
     * confirms the delete.
     */
    public void delClerk(final int pos, int id) {
        if (!SystemUtil.isNetworkConnect(this)) return;
        RetrofitManager.createService(UserApiService.class).deleteGoods(PreferencesUtils.getU_KEY(), id)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.<Null>defaultSchedulers())
                .compose(this.<Null>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                    @Override
                    public void onNext(Null bean) {
                        if (BaseApplication.getInstance().interfaceState(CommodityServiceAct.this, bean.getStatus(), bean.getMsg())) {
                            // Removes the item locally instead of reloading, so total keeps the
                            // value from the last fetch.
                            mList.remove(pos);
                            setContentsAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a toast is shown and the item stays in the list.
                        CustomToast.INSTANCE.showToast(CommodityServiceAct.this, "商品删除失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_info().getAuthority() == 1) {
                        Bundle mBundle = new Bundle();
                        // The details screen receives the goods id under the key "orider_id".
                        mBundle.putInt("orider_id", mList.get(position).getGoods_id());
                        AppManager.getInstance().jumpActivity(this, CommodityDetailsAct.class, mBundle);
                        getBuryingPoint("商品服务-商品详情");
                    } else {
                        CustomToast.INSTANCE.showToast(this, "暂未开通商品信息(新增、修改)权限");
                    }
                }
                break;
            case R.id.iv_delBtn:
                // Closes the open swipe menu before confirming.
                recyclerViewRight.closeMenu();
                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                    if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().getGoods_authority().getGoods_info().getAuthority() == 1) {
                        // The left dialog button confirms the delete; the right one does nothing.
                        DialogUtils.getInstance().showToastDialog(CommodityServiceAct.this, "确定删除 “" + mList.get(position).getName() + "” 吗?", new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                delClerk(position, mList.get(position).getGoods_id());
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {

                            }
                        });
                    } else {
                        CustomToast.INSTANCE.showToast(this, "暂未开通商品信息(新增、修改)权限");
                    }
                }
                break;
            case R.id.tv_leftTitleBtn:
                // Clicking the category that is already selected does nothing.
                if (!leftTitles.get(position).isSlect()) {
                    // Paging restarts for the new category.
                    initializationPage();
                    // Single selection: every flag is cleared, then only the clicked one is set.
                    for (int i = 0; i < leftTitles.size(); i++) {
                        leftTitles.get(i).setSlect(false);
                    }
                    leftTitles.get(position).setSlect(true);
                    childID = leftTitles.get(position).getId();
                    // leftPostID remembers this category so the 全部 tab can return to it.
                    leftPostID = leftTitles.get(position).getId();
                    mLeftTitleAda.notifyDataSetChanged();
                    // Goods are not fetched directly here; rebuilding the tabs selects the first
                    // one, and its onTabSelected does the refresh.
                    getTopTitleDatas(leftTitles.get(position).getId());
                    getBuryingPoint("商品服务-一级菜单");
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from the details, add or scan screens, reload the list
        // so changes made there appear; the first resume is skipped because the category chain
        // does the initial load.
        if (!isFirst) {
            onRefresh();
        }
        isFirst = false;
    }

    @Override
    public void onRefresh() {
        // With no connection the spinner is stopped and the current list is kept.
        if (!SystemUtil.isNetworkConnect(this)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Paging is reset first so the fetch asks for page 1 and replaces the list.
        initializationPage();
        getContensDatas(true);
    }
}
