/*
 * Lets the user choose products and quantities for a batch stock-in. The left column holds
 * top-level categories with a leading "常用" entry, the tabs hold second-level categories with a
 * leading "全部" tab, and the right list shows paged products of the current category in mList.
 * Loading cascades from getLeftDatas to getTopTitleDatas, then to onTabSelected, and then to
 * getContensDatas(true). mSelectList is the running selection, seeded from the caller's "list"
 * extra. The add and reduce buttons change quantities there and copy them into the visible rows,
 * and the next button returns the selection as "resultList".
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
import android.view.View;
import android.view.ViewGroup;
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
import com.beltetor.petelves.android.ui.adapter.CommodityAda;
import com.beltetor.petelves.android.ui.adapter.LeftTitleAda;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;
import com.beltetor.petelves.android.ui.entity.Goods;
import com.beltetor.petelves.android.ui.entity.ParentCategoryInfo;
import com.beltetor.petelves.android.ui.entity.ShopGoods;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 批量入库选商品：按分类找商品，加减入库数量。
 * BulkWarehousingAct 用 startActivityForResult 打开并传入当前的 "list"，
 * 确定后把选好的商品（含原有的）以 "resultList" 返回（RESULT_OK）。
 */
public class WarehousingOptionsAct extends BaseActivity implements TabLayout.OnTabSelectedListener, LeftTitleAda.OnItemClickListener,
        CommodityAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;

    /**
     * The last page requested; getPage pre-increments it, so after initializationPage the next
     * request asks for page 1.
     */
    private int page = 0;
    /**
     * The total product count from the latest response; load-more stops once mList reaches it.
     */
    private int total = 0;
    /**
     * The category id sent with product requests; it is "" for the leading left entry.
     */
    private String childID = "";
    /**
     * The id of the selected left entry; its initial "" matches the "常用" entry, which is selected
     * first.
     */
    private String leftPostID = "";
    /**
     * "hot" for the first tab and "goods" for the others, set in onTabSelected.
     */
    private String type = "hot";

    private List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> mTopTitle = new ArrayList<>();
    private List<ParentCategoryInfo.ContentBean.ParentCategoryInfoBean> leftTitles = new ArrayList<>();
    private LeftTitleAda mLeftTitleAda;
    private CommodityAda mAdapter;
    /**
     * 当前分类的商品（num 为已选的入库数量）
     */
    private List<AddGoods> mList = new ArrayList<>();
    /**
     * 已选的入库商品，返回给批量入库
     */
    private List<AddGoods> mSelectList = new ArrayList<>();
    /**
     * A single timer for the whole screen; onDestroy cancels it so no scheduled load runs after
     * the screen is gone.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.lay_warehousing_options;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("选择商品");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        ViewGroup.LayoutParams layoutParams = recyclerViewLeft.getLayoutParams();
        // The left column is a quarter of the window width.
        layoutParams.width = DensityUtil.getWindowWidth(this) / 4;
        recyclerViewLeft.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        try {
            // 批量入库页已有的商品
            List<AddGoods> list = (List<AddGoods>) getIntent().getSerializableExtra("list");
            if (list != null) {
                mSelectList.addAll(list);
            }
        } catch (Exception e) {
        }
        // Shows the number of distinct products selected, not the sum of their quantities.
        tv_selNum.setText(String.valueOf(mSelectList.size()));
        getLeftDatas();
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerViewRight.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mAdapter == null) {
                    return;
                }
                mAdapter.setLoadState(mAdapter.LOADING);
                // Example: total 23 with 10 per page. After pages 1 and 2, mList holds 20 < 23, so
                // page 3 is fetched; after that mList holds 23 and the footer switches to
                // LOADING_END.
                if (mList.size() < total) {
                    // TimerTask runs on the timer's thread, so the request and the adapter update
                    // are posted back to the UI thread after the 500 ms delay.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // LOADING_COMPLETE is set right after the request starts, not
                                    // when its result arrives.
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
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    /**
     * 一级分类（第一项为“常用”）
     */
    public void getLeftDatas() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY())
                .onErrorResumeNext(new HttpResultFunc<ParentCategoryInfo>())
                .compose(TransformUtils.<ParentCategoryInfo>defaultSchedulers())
                .compose(this.<ParentCategoryInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<ParentCategoryInfo>(new SubscriberOnNextListener<ParentCategoryInfo>() {
                    @Override
                    public void onNext(ParentCategoryInfo bean) {
                        if (BaseApplication.getInstance().interfaceState(WarehousingOptionsAct.this, bean.getStatus(), bean.getMsg())) {
                            leftTitles.clear();
                            // A made-up first entry with an empty id; getTopTitleDatas("") then
                            // builds only the "全部" tab.
                            ParentCategoryInfo.ContentBean.ParentCategoryInfoBean info = new ParentCategoryInfo.ContentBean.ParentCategoryInfoBean();
                            info.setName("常用");
                            info.setId("");
                            leftTitles.add(info);
                            leftTitles.addAll(bean.getContent().getParent_category_info());
                            // The first entry is marked selected, which keeps the highlight in
                            // step with leftPostID.
                            leftTitles.get(0).setSlect(true);
                            if (mLeftTitleAda == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(WarehousingOptionsAct.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerViewLeft.setLayoutManager(layoutManager);
                                mLeftTitleAda = new LeftTitleAda(WarehousingOptionsAct.this, DensityUtil.getWindowWidth(WarehousingOptionsAct.this), leftTitles);
                                mLeftTitleAda.setOnItemClickListener(WarehousingOptionsAct.this);
                                recyclerViewLeft.setAdapter(mLeftTitleAda);
                            } else {
                                mLeftTitleAda.notifyDataSetChanged();
                            }
                            // 第一个二级分类选中时加载商品
                            getTopTitleDatas(leftTitles.get(0).getId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(WarehousingOptionsAct.this, "获取分类失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));
    }

    /**
     * 二级分类（第一项为“全部”）
     */
    public void getTopTitleDatas(final String id) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", id);
        RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<ChildCategoryInfo>())
                .compose(TransformUtils.<ChildCategoryInfo>defaultSchedulers())
                .compose(this.<ChildCategoryInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<ChildCategoryInfo>(new SubscriberOnNextListener<ChildCategoryInfo>() {
                    @Override
                    public void onNext(ChildCategoryInfo bean) {
                        if (BaseApplication.getInstance().interfaceState(WarehousingOptionsAct.this, bean.getStatus(), bean.getMsg())) {
                            mTopTitle.clear();
                            // Old tabs are removed first so tab positions line up with mTopTitle
                            // indices, which onTabSelected depends on.
                            mTabLayout.removeAllTabs();
                            ChildCategoryInfo.ContentBean.ChildCategoryInfoBean info = new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                            info.setName("全部");
                            info.setId("");
                            mTopTitle.add(info);
                            // For an empty id, any child categories in the reply are ignored, so
                            // "常用" gets only the "全部" tab.
                            if (!StringUtils.isEmpty(id) && bean.getContent().getChild_category_info() != null) {
                                mTopTitle.addAll(bean.getContent().getChild_category_info());
                            }
                            // 添加第一个 tab 时会选中它，onTabSelected 加载商品
                            for (int i = 0; i < mTopTitle.size(); i++) {
                                mTabLayout.addTab(mTabLayout.newTab().setText(mTopTitle.get(i).getName()));
                            }
                        }
                    }

                    // On failure the previous tabs and products stay on screen.
                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, getString(R.string.web_loading), true));
    }

    /**
     * 分类下的商品；isClear 为 true 时从第一页重新加载
     */
    public void getContensDatas(final boolean isClear) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", childID);
        params.put("page", getPage());
        // Ten per page, which the load-more count check in initListener relies on.
        params.put("page_size", 10);
        params.put("type", type);
        params.put("key", "");
        RetrofitManager.createService(UserApiService.class).getCategoryContent(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<ShopGoods>())
                .compose(TransformUtils.<ShopGoods>defaultSchedulers())
                .compose(this.<ShopGoods>bindToLifecycle())
                .subscribe(new ProgressSubscriber<ShopGoods>(new SubscriberOnNextListener<ShopGoods>() {
                    @Override
                    public void onNext(ShopGoods bean) {
                        if (BaseApplication.getInstance().interfaceState(WarehousingOptionsAct.this, bean.getStatus(), bean.getMsg())) {
                            // A refresh or a tab change replaces the rows; a load-more appends to
                            // them.
                            if (isClear) {
                                mList.clear();
                            }
                            total = bean.getContent().getCount();
                            for (int i = 0; i < bean.getContent().getGoods_info().size(); i++) {
                                ShopGoods.ContentBean.GoodsInfoBean goods = bean.getContent().getGoods_info().get(i);
                                AddGoods entity = new AddGoods();
                                entity.setGoods_id(goods.getId());
                                entity.setGoods_no(goods.getGoods_no());
                                entity.setName(goods.getName());
                                entity.setPrice(goods.getPrice());
                                entity.setPic(goods.getPic());
                                entity.setStock(goods.getStock());
                                // Every loaded row starts at 0; setContentsAdapter then copies in
                                // the quantities of products already selected.
                                entity.setNum(0d);
                                entity.setIs_bulk(goods.getIs_bulk());
                                entity.setGoods_type(goods.getGoods_type());
                                mList.add(entity);
                            }
                            setContentsAdapter();
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(WarehousingOptionsAct.this, "获取商品失败!请重试");
                        // A failed load-more undoes the pre-increment so the same page is asked
                        // for again next time.
                        if (!isClear) page--;
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                    }
                }, this, getString(R.string.web_loading), true));
    }

    /**
     * 商品第一次选中时按条码取它的进价、分类和规格（与批量入库扫码得到的一样），再加入已选
     */
    public void addSelectGoods(final AddGoods row) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The product is looked up by its goods_no, not by id.
        params.put("goods_no", row.getGoods_no());
        RetrofitManager.createService(UserApiService.class).getGoods(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<Goods>())
                .compose(TransformUtils.<Goods>defaultSchedulers())
                .compose(this.<Goods>bindToLifecycle())
                .subscribe(new ProgressSubscriber<Goods>(new SubscriberOnNextListener<Goods>() {
                    @Override
                    public void onNext(Goods bean) {
                        if (BaseApplication.getInstance().interfaceState(WarehousingOptionsAct.this, bean.getStatus(), bean.getMsg())) {
                            AddGoods entity = new AddGoods();
                            entity.setGoods_id(bean.getContent().getGoods_id());
                            entity.setGoods_no(bean.getContent().getGoods_no());
                            entity.setName(bean.getContent().getName());
                            entity.setIn_price(bean.getContent().getIn_price());
                            entity.setPic(bean.getContent().getPic());
                            // The first tap selects quantity 1.
                            entity.setNum(1);
                            entity.setIsSelection(1);
                            entity.setGoods_type(bean.getContent().getGoods_type());
                            if (bean.getContent().getCategory() != null) {
                                entity.setCategory_name(bean.getContent().getCategory().getName());
                                entity.setCategory_parent_name(bean.getContent().getCategory().getParent_name());
                                entity.setIs_bulk(bean.getContent().getCategory().getIs_bulk());
                            }
                            entity.setSpec(bean.getContent().getSpec());
                            // 请求期间可能已经加入过
                            if (findSelect(entity.getGoods_id()) < 0) {
                                // New selections go to the front, so the most recent appears first
                                // in the result.
                                mSelectList.add(0, entity);
                            }
                            // The row shows the stored quantity, which may not be 1 if the product
                            // was added while this request was running.
                            row.setNum(mSelectList.get(findSelect(entity.getGoods_id())).getNum());
                            tv_selNum.setText(String.valueOf(mSelectList.size()));
                            // The count label changes only here and on removal, since adding to an
                            // existing entry doesn't change the number of products.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(WarehousingOptionsAct.this, "查找商品失败!请重试");
                    }
                }, this, getString(R.string.web_loading), false));
    }

    /**
     * 已选商品中的位置，没有时为 -1
     */
    private int findSelect(int goods_id) {
        // A linear scan by goods_id; setContentsAdapter runs it once for every row.
        for (int i = 0; i < mSelectList.size(); i++) {
            if (mSelectList.get(i).getGoods_id() == goods_id) {
                return i;
            }
        }
        return -1;
    }

    public void setContentsAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerViewRight.setVisibility(View.VISIBLE);
            // 已选商品显示它的入库数量
            for (int j = 0; j < mList.size(); j++) {
                int i = findSelect(mList.get(j).getGoods_id());
                if (i >= 0) {
                    // Rows that are not selected keep the 0 set during loading.
                    mList.get(j).setNum(mSelectList.get(i).getNum());
                }
            }
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewRight.setLayoutManager(layoutManager);
                // CommodityAda keeps mList by reference, so later loads only call
                // notifyDataSetChanged.
                mAdapter = new CommodityAda(this, DensityUtil.getWindowWidth(this), mList, true);
                mAdapter.setOnItemClickListener(this);
                recyclerViewRight.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerViewRight.setVisibility(View.GONE);
        }
    }

    protected int getPage() {
        // Pre-increments: the first call after a reset returns 1.
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        initializationPage();
        // “全部”按一级分类查常用商品，其他按二级分类查
        if (tab.getPosition() == 0) {
            type = "hot";
            // The first tab loads by the selected top-level id; for "常用" that id is "".
            childID = leftPostID;
        } else {
            type = "goods";
            // Tab position equals mTopTitle index, because the tabs were added from mTopTitle in
            // order.
            childID = mTopTitle.get(tab.getPosition()).getId();
        }
        getContensDatas(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_leftTitleBtn:
                // Tapping the entry that is already selected does nothing; otherwise the highlight
                // moves to the tapped entry.
                if (!leftTitles.get(position).isSlect()) {
                    for (int i = 0; i < leftTitles.size(); i++) {
                        leftTitles.get(i).setSlect(false);
                    }
                    leftTitles.get(position).setSlect(true);
                    mLeftTitleAda.notifyDataSetChanged();
                    leftPostID = leftTitles.get(position).getId();
                    childID = leftPostID;
                    // Rebuilding the tabs selects the first tab again, which reloads the products
                    // for this category.
                    getTopTitleDatas(leftPostID);
                }
                break;
            case R.id.iv_addBtn:
                AddGoods row = mList.get(position);
                if ("服务类".equals(row.getGoods_type())) {
                    CustomToast.INSTANCE.showToast(this, "服务类商品不可以入库");
                    break;
                }
                int i = findSelect(row.getGoods_id());
                // A product not yet selected needs a network lookup first, and its quantity is set
                // in the callback; extra taps during the lookup are caught by the duplicate check
                // there.
                if (i < 0) {
                    addSelectGoods(row);
                } else {
                    // For example, a stored quantity of 2 becomes 2 + ADD_AND_REDUCE_GOODS_NUM,
                    // and the row copies the new value.
                    mSelectList.get(i).setNum(mSelectList.get(i).getNum() + BulkWarehousingAct.ADD_AND_REDUCE_GOODS_NUM);
                    row.setNum(mSelectList.get(i).getNum());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_reduceBtn:
                int k = findSelect(mList.get(position).getGoods_id());
                // Reduce does nothing for a product that is not selected.
                if (k >= 0) {
                    mSelectList.get(k).setNum(mSelectList.get(k).getNum() - BulkWarehousingAct.ADD_AND_REDUCE_GOODS_NUM);
                    // The row never shows a negative value: if the stored quantity drops below
                    // zero, the row shows 0.
                    mList.get(position).setNum(Math.max(0, mSelectList.get(k).getNum()));
                    // 数量减到 0 时不再入库这件商品
                    if (mSelectList.get(k).getNum() <= 0) {
                        // The row is updated before the entry is removed, so it still shows the
                        // lowered quantity, capped at 0.
                        mSelectList.remove(k);
                    }
                    tv_selNum.setText(String.valueOf(mSelectList.size()));
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_nextStepBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Back finishes without calling setResult, so no "resultList" is returned.
                AppManager.getInstance().finishActivity(WarehousingOptionsAct.class);
                break;
            case R.id.tv_nextStepBtn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the whole selection, including the entries passed in at start; the cast
                // relies on the list being an ArrayList, which is Serializable.
                bundle.putSerializable("resultList", (Serializable) mSelectList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                AppManager.getInstance().finishActivity(WarehousingOptionsAct.class);
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
