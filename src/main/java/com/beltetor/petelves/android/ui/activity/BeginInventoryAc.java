/*
 * An Android screen where the user picks goods or goods sub-categories to count in a stocktake,
 * then opens InventoryEditorAct with the goods the server returns for those picks. Stored rows
 * from InventoryDBManager are read into mDBList, and three requests then run: a paged goods list,
 * the parent categories (whose success loads the children of the first parent), and a two-level
 * classification tree for a picker. A RadioGroup switches between the goods pane and the category
 * pane, and onRefresh reloads whichever pane is checked. Each selection is held twice: as a flag
 * on the row object and as an entry in a selected list. The click handlers keep the two in step,
 * and tv_selNum shows the size of the active tab's list.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.InventoryDBManager;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.CommodityInventoryAda;
import com.beltetor.petelves.android.ui.adapter.LeftTitleAda;
import com.beltetor.petelves.android.ui.adapter.RightTitleAda;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.ui.entity.GoodsLists;
import com.beltetor.petelves.android.ui.entity.InventoryEditInfo;
import com.beltetor.petelves.android.ui.entity.ParentCategoryInfo;
import com.beltetor.petelves.android.ui.entity.PostCategory;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述: 盘点开单界面
 */
public class BeginInventoryAc extends BaseActivity
        implements
        RadioGroup.OnCheckedChangeListener,
        CommodityInventoryAda.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        LeftTitleAda.OnItemClickListener,
        RightTitleAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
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
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    @BindView(R.id.recyclerViewCommodity)
    RecyclerView recyclerViewCommodity;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.ll_singleProductView)
    LinearLayout ll_singleProductView;
    @BindView(R.id.tv_selSpce)
    TextView tv_selSpce;
    @BindView(R.id.ll_classificationView)
    LinearLayout ll_classificationView;
    @BindView(R.id.fl_view)
    RelativeLayout fl_view;

    /**
     * Built once, in the first successful getLeftDatas response, over leftTitles. Later changes to
     * leftTitles are shown through notifyDataSetChanged.
     */
    private LeftTitleAda mLeftTitleAda;
    private RightTitleAda mRightTitleAda;
    /**
     * These are the picker's two columns. list1 holds parent classification names, and list2 at
     * index i holds the sub-category names of list1's entry i. getClassification fills them.
     */
    private List<String> list1 = new ArrayList<>();
    private List<List<String>> list2 = new ArrayList<>();
    /**
     * Raw classification content, kept so that a picker choice (options1, options2) can be mapped
     * back to a sub-category id.
     */
    private List<Classification.ContentBean> mClassification = new ArrayList<>();
    /**
     * A goods filter. It is sent only when above 0, so 0 means no category filter. The picker sets
     * it.
     */
    private int category_id = 0;
    /**
     * Launch extras. submissionOfCommodities reads "table_id" from them when it opens the editor.
     */
    Bundle bundle;
    /**
     * Rows handed to InventoryEditorAct. Each successful submission rebuilds it.
     */
    private List<InventoryEditInfo> mList = new ArrayList<>();
    /**
     * 商品选择适配器
     */
    private CommodityInventoryAda mCommodityInventoryAda;
    /**
     * Backs the goods adapter. A fresh load replaces its contents, and load-more appends the next
     * page to it.
     */
    private List<GoodsLists.ContentBean.GoodsListBean> mCommodityList = new ArrayList<>();
    /**
     * Entries are matched to rows by id. They are either the row objects themselves, added on
     * click, or new beans built from stored rows in setAdapter.
     */
    private List<GoodsLists.ContentBean.GoodsListBean> mSelectCommodityList = new ArrayList<>();   // 已经选择的商品列表
    private InventoryDBManager dbManager;
    /**
     * Stored rows read in initViews. setAdapter marks any loaded good whose id equals a row's gid
     * as selected.
     */
    private List<InventoryEditInfo> mDBList = new ArrayList<>();

    /**
     * Parent categories. The one with slect set to true is current, and its id is held in classID.
     */
    List<ParentCategoryInfo.ContentBean.ParentCategoryInfoBean> leftTitles = new ArrayList<>();
    /**
     * Children of classID, with a synthetic "全部" entry at index 0 (id "0") that works as the
     * select-all toggle.
     */
    List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> rightList = new ArrayList<>();
    /**
     * Holds element objects taken from rightList. Because each reload creates new objects, these
     * are matched back by id string.
     */
    List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> mSelectRightList = new ArrayList<>();   // 已经选择的分类列表

    /**
     * The last page number requested. getPage increments it before use, so 0 means nothing has
     * been requested yet.
     */
    private int page = 0;   //页数
    /**
     * The server's total count. Load-more stops once mCommodityList reaches this size.
     */
    private int commodityTotal = 0; // 获取商品的总条数

    /**
     * Parent id sent as category_id when loading children. It stays empty until getLeftDatas
     * succeeds or a left row is tapped.
     */
    private String classID = "";
    /**
     * A single Timer thread for the delayed load-more tasks. onDestroy cancels it.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    protected int initRootView() {
        return R.layout.activity_begin_inventory;
    }

    @Override
    protected void initTitle() {
        // Kept for later, because submissionOfCommodities passes bundle.getInt("table_id") on to
        // the editor.
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        // Stored rows are loaded here so that setAdapter can match them against every page of
        // goods that arrives.
        dbManager = new InventoryDBManager(this);        //盘点选择的商品 商品信息对象
        mDBList.addAll(dbManager.queryCategory());
        et_searchCont.addTextChangedListener(textWatch);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));

        // The left category column is set to a quarter of the window width; for example, a 1080px
        // window gives 270px.
        ViewGroup.LayoutParams layoutParams = recyclerViewLeft.getLayoutParams();
        layoutParams.width = DensityUtil.getWindowWidth(BeginInventoryAc.this) / 4;
        recyclerViewLeft.setLayoutParams(layoutParams);

        iv_Btn.setBackgroundResource(R.mipmap.edit_btn_img);
    }

    @Override
    protected void initData() {
        // These three requests are independent, and their responses may arrive in any order. The
        // goods load uses isClear true, so it starts from an empty list and selection.
        getCommodityDatas(true);
        getLeftDatas();
        getClassification();
    }

    /*获取商品列表*/
    public void getCommodityDatas(final boolean isClear) {
        // Builds the query from the search text, the category filter and the next page number. On
        // success it applies the response and calls setAdapter. With no network it does nothing.
        // isClear is true for a fresh first page and false for load-more.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();   //创建键值对
            // The search key is sent only when the box is not empty, so an empty box lists all
            // goods.
            if (!StringUtils.isEmpty(et_searchCont.getText().toString()))
                params.put("key", et_searchCont.getText().toString());    //搜索关键字
            if (category_id > 0)
                params.put("category_id", category_id);    //分类
            // getPage has already moved page forward by the time the request is sent. For a
            // load-more call, onError moves it back.
            params.put("page", getPage());
            // Ten items per page, so page 2 covers items 11 to 20.
            params.put("page_size", 10);
            RetrofitManager
                    .createService(UserApiService.class)
                    .getGodsLists(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<GoodsLists>defaultSchedulers())
                    .compose(this.<GoodsLists>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<GoodsLists>(new SubscriberOnNextListener<GoodsLists>() {
                        @Override
                        public void onNext(GoodsLists bean) {
                            // The response is applied only when interfaceState accepts its status
                            // and msg.
                            if (BaseApplication.getInstance().interfaceState(BeginInventoryAc.this, bean.getStatus(), bean.getMsg())) {
                                // A fresh load also empties mSelectCommodityList, so any picks
                                // made by tapping are dropped. setAdapter then rebuilds picks only
                                // from the stored rows that match the goods just loaded.
                                if (isClear) {
                                    if (mCommodityList.size() > 0)
                                        mCommodityList.clear();
                                    if (mSelectCommodityList.size() > 0)
                                        mSelectCommodityList.clear();
                                }
                                /**获取商品数据条数*/
                                commodityTotal = bean.getContent().getCount();
                                /**商品数据*/
                                mCommodityList.addAll(bean.getContent().getGoods_list());
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(BeginInventoryAc.this, "获取数据失败!请重试");
                            // After a failed load-more, page steps back so the next scroll
                            // requests the same page again.
                            if (!isClear) page--;
                            // Stops the pull-to-refresh spinner on failure.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /*适配器*/
    public void setAdapter() {
        // Syncs the selection flags of the loaded goods, then either shows the list or the empty
        // view. The counter is updated in both cases.
        if (mCommodityList.size() > 0) {
            null_view.setVisibility(View.GONE);
            fl_view.setVisibility(View.VISIBLE);

            // Each page brings new row objects, so every id already in mSelectCommodityList gets
            // isSelection 1 again here. This runs before the stored-row pass below so that those
            // rows are skipped there.
            if (mSelectCommodityList.size() > 0) {  //返回界面的选中状态
                for (int i = 0; i < mSelectCommodityList.size(); i++) {
                    for (int j = 0; j < mCommodityList.size(); j++) {
                        if (mSelectCommodityList.get(i).getId() == mCommodityList.get(j).getId())
                            mCommodityList.get(j).setIsSelection(1);
                    }
                }
            }

            // The stored-row pass. For example, with goods ids [5, 7] and stored gids [7], good 5
            // stays at 0, while good 7 becomes 1 and a bean with the stored name, num and stock is
            // added. The count then becomes 1.
            if (mDBList.size() > 0 && mCommodityList.size() > 0) {
                for (int i = 0; i < mCommodityList.size(); i++) {
                    // Items already selected (restored just above or chosen earlier) are kept
                    // as they are and not added again.
                    if (mCommodityList.get(i).getIsSelection() == 1)
                        continue;
                    for (int j = 0; j < mDBList.size(); j++) {
                        // For each unselected item this walks the stored rows and stops at the
                        // first gid match; an item with no match stays at isSelection 0.
                        if (mCommodityList.get(i).getId() != mDBList.get(j).getGid()) {
                            mCommodityList.get(i).setIsSelection(0);
                        } else {
                            mCommodityList.get(i).setIsSelection(1);

                            GoodsLists.ContentBean.GoodsListBean info = new GoodsLists.ContentBean.GoodsListBean();
                            info.setName(mDBList.get(j).getName());
                            info.setId(mDBList.get(j).getGid());
                            info.setNum(mDBList.get(j).getNum());
                            info.setStock(mDBList.get(j).getStock());

                            // A stored row is added only for an item not yet selected, so each
                            // id goes into mSelectCommodityList once.
                            mSelectCommodityList.add(info);
                            break;
                        }
                    }
                }
            }

            initAinm(recyclerViewCommodity);
            // The adapter is created only once, over mCommodityList. Later calls only notify it,
            // so changes to the list show after notifyDataSetChanged.
            if (mCommodityInventoryAda == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewCommodity.setLayoutManager(layoutManager);

                mCommodityInventoryAda = new CommodityInventoryAda(this, DensityUtil.getWindowWidth(BeginInventoryAc.this), mCommodityList);
                mCommodityInventoryAda.setOnItemClickListener(this);
                // Activity.runOnUiThread runs the block at once when it is already on the UI
                // thread, and posts it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewCommodity.setAdapter(mCommodityInventoryAda);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCommodityInventoryAda.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // No goods after this load, so the list container is hidden and the empty view is
            // shown.
            null_view.setVisibility(View.VISIBLE);
            fl_view.setVisibility(View.GONE);
        }
        // The counter is set to the number of picked goods.
        tv_selNum.setText(String.valueOf(mSelectCommodityList.size()));  // 选择的商品数量
        // Ends a pull-to-refresh that started this load.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 分页页数加一并返回
     */
    protected int getPage() {
        // Pre-increments, so the first request after initializationPage() asks for page 1. A
        // failed load-more steps it back in onError.
        return ++page;
    }

    /**
     * 初始化page
     */
    public void initializationPage() {
        // Resets paging so that the next getPage returns 1. onRefresh calls this before every
        // fresh goods load.
        page = 0;
    }

    /*获取左侧列表数据*/
    public void getLeftDatas() {
        // Requests the parent categories with search_type "goods". On success it marks the first
        // one, loads its children and binds the left list.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();   //创建键值对
            params.put("search_type", "goods");
            RetrofitManager
                    .createService(UserApiService.class)
                    .getGoodCategory(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<ParentCategoryInfo>defaultSchedulers())
                    .compose(this.<ParentCategoryInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<ParentCategoryInfo>(new SubscriberOnNextListener<ParentCategoryInfo>() {
                        @Override
                        public void onNext(ParentCategoryInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(BeginInventoryAc.this, bean.getStatus(), bean.getMsg())) {
                                // Entries are appended without clearing. In this file the method
                                // is only called from initData.
                                leftTitles.addAll(bean.getContent().getParent_category_info());
                                if (leftTitles.size() > 0) {
                                    // classID has to be set before getCententDatas, because that
                                    // request sends it.
                                    leftTitles.get(0).setSlect(true);
                                    classID = leftTitles.get(0).getId();
                                    /*初始右侧数据*/
                                    getCententDatas();
                                    if (mLeftTitleAda == null) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(BeginInventoryAc.this);
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerViewLeft.setLayoutManager(layoutManager);

                                        mLeftTitleAda = new LeftTitleAda(BeginInventoryAc.this, DensityUtil.getWindowWidth(BeginInventoryAc.this), leftTitles);
                                        mLeftTitleAda.setOnItemClickListener(BeginInventoryAc.this);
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
    }

    /*获取右侧列表数据*/
    public void getCententDatas() {
        // Loads the children of classID and puts the "全部" entry in front of them. It restores
        // flags from mSelectRightList and sets the "全部" flag when every child is selected. With no
        // network it does nothing.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();   //创建键值对
            params.put("category_id", classID);
            RetrofitManager
                    .createService(UserApiService.class)
                    .getCategory(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<ChildCategoryInfo>defaultSchedulers())
                    .compose(this.<ChildCategoryInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<ChildCategoryInfo>(new SubscriberOnNextListener<ChildCategoryInfo>() {
                        @Override
                        public void onNext(ChildCategoryInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(BeginInventoryAc.this, bean.getStatus(), bean.getMsg())) {
                                // The list is rebuilt from scratch on each load, so children from
                                // a previous parent are removed.
                                if (rightList.size() > 0)
                                    rightList.clear();

                                // The "全部" entry is built unselected. The click handler never adds
                                // index 0 to mSelectRightList, so it never reaches the submitted
                                // ids.
                                ChildCategoryInfo.ContentBean.ChildCategoryInfoBean info = new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                                info.setName("全部");
                                info.setId("0");
                                info.setSelect(false);
                                rightList.add(info);
                                rightList.addAll(bean.getContent().getChild_category_info());

                                // Flags are restored by id, starting at index 1 so that "全部" is
                                // left out. Picks made under another parent stay in
                                // mSelectRightList even when they are not shown.
                                if (mSelectRightList.size() > 0) {  //返回界面的选中状态
                                    for (int i = 0; i < mSelectRightList.size(); i++) {
                                        for (int j = 1; j < rightList.size(); j++) {
                                            if (mSelectRightList.get(i).getId().equals(rightList.get(j).getId())) {
                                                rightList.get(j).setSelect(true);
                                            }
                                        }
                                    }
                                }

                                // type starts at 1 to stand for the "全部" row, which is still
                                // unselected, and each selected child adds 1. For example, with 3
                                // children all selected, the size is 4 and type is 4, so "全部" is
                                // set. With 2 of 3 selected, type is 3 and it is left unset.
                                int type = 1;
                                /**判断是否全选*/
                                for (int i = 0; i < rightList.size(); i++) {
                                    if (rightList.get(i).isSelect()) {
                                        type++;
                                    }
                                }

                                if (type == rightList.size()) {
                                    rightList.get(0).setSelect(true);
                                }

                                if (rightList.size() > 0) {
                                    initAinm(recyclerViewRight);
                                    // The adapter is created once over rightList. Later loads only
                                    // notify it.
                                    if (mRightTitleAda == null) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(BeginInventoryAc.this);
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerViewRight.setLayoutManager(layoutManager);

                                        mRightTitleAda = new RightTitleAda(BeginInventoryAc.this, DensityUtil.getWindowWidth(BeginInventoryAc.this), rightList);
                                        mRightTitleAda.setOnItemClickListener(BeginInventoryAc.this);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                recyclerViewRight.setAdapter(mRightTitleAda);
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mRightTitleAda.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }

                                // Ends a pull-to-refresh started on the category tab.
                                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                                    swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /*添加商品列表或者添加分类列表*/
    public void submissionOfCommodities() {
        // Collects the ids of the picked goods and child categories and posts them as JSON. On
        // success it turns each returned good into a row and opens InventoryEditorAct with them.
        if (SystemUtil.isNetworkConnect(this)) {
            List<Integer> commlist = new ArrayList<>();
            List<Integer> classList = new ArrayList<>();
            if (commlist.size() > 0)
                commlist.clear();

            if (classList.size() > 0)
                classList.clear();

            // Every entry in mSelectCommodityList adds its id, including beans built from stored
            // rows.
            for (int i = 0; i < mSelectCommodityList.size(); i++) {
                commlist.add(mSelectCommodityList.get(i).getId());
            }

            for (int i = 0; i < mSelectRightList.size(); i++) {
                // Category ids are held as strings and parsed to int here. "全部" is never in this
                // list.
                classList.add(Integer.parseInt(mSelectRightList.get(i).getId()));
            }

            PostCategory mPostCategory = new PostCategory();
            mPostCategory.setGoods_id_list(commlist);
            mPostCategory.setCategory_id_list(classList);
            Log.e("TAG", "json===" + new Gson().toJson(mPostCategory));
            // The body is the Gson JSON of mPostCategory, sent with a UTF-8 JSON media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mPostCategory));
            RetrofitManager
                    .createService(UserApiService.class)
                    .postGodsLists(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<GoodsLists>defaultSchedulers())
                    .compose(this.<GoodsLists>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<GoodsLists>(new SubscriberOnNextListener<GoodsLists>() {
                        @Override
                        public void onNext(GoodsLists bean) {
                            if (BaseApplication.getInstance().interfaceState(BeginInventoryAc.this, bean.getStatus(), bean.getMsg())) {
                                // Cleared so that a repeated submission does not add rows on top
                                // of the previous ones.
                                mList.clear();

                                if (bean.getContent().getGoods_list().size() > 0) {
                                    for (int i = 0; i < bean.getContent().getGoods_list().size(); i++) {   // 将返回商品数据储存List
                                        InventoryEditInfo info = new InventoryEditInfo();
                                        info.setGid(bean.getContent().getGoods_list().get(i).getId());
                                        // Each returned good starts in the editor with a count of
                                        // 1.0. Stock and is_bulk are copied from the response.
                                        info.setNum(1.0);
                                        info.setName(bean.getContent().getGoods_list().get(i).getName());
                                        info.setStock(bean.getContent().getGoods_list().get(i).getStock());
                                        info.setIs_bulk(bean.getContent().getGoods_list().get(i).getIs_bulk());
                                        mList.add(info);
                                    }
                                }

                                // The editor receives type 1, the rows, and the table_id taken
                                // from the launch extras.
                                Intent intent = new Intent(BeginInventoryAc.this, InventoryEditorAct.class);  //商品编辑
                                intent.putExtra("type", 1);
                                intent.putExtra("list", (Serializable) mList);
                                intent.putExtra("table_id", bundle.getInt("table_id"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /*获取分类*/
    public void getClassification() {
        // Fetches the two-level classification tree for the picker and flattens it into list1 and
        // list2, keeping the raw content in mClassification.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();   //创建键值对
            RetrofitManager
                    .createService(UserApiService.class)
                    .getCategoryList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Classification>defaultSchedulers())
                    .compose(this.<Classification>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Classification>(new SubscriberOnNextListener<Classification>() {
                        @Override
                        public void onNext(Classification bean) {
                            if (BaseApplication.getInstance().interfaceState(BeginInventoryAc.this, bean.getStatus(), bean.getMsg())) {
                                // All three lists are replaced together so that their indexes keep
                                // matching.
                                mClassification.clear();
                                mClassification.addAll(bean.getContent());
                                list1.clear();
                                list2.clear();
                                // For example, content [A{x, y}, B{z}] gives list1 [A, B] and
                                // list2 [[x, y], [z]].
                                for (int i = 0; i < bean.getContent().size(); i++) {
                                    list1.add(bean.getContent().get(i).getName());
                                    List<String> name = new ArrayList<>();
                                    for (int j = 0; j < bean.getContent().get(i).getSub_category().size(); j++) {
                                        name.add(bean.getContent().get(i).getSub_category().get(j).getName());
                                    }
                                    list2.add(name);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**选择器*/
    private void showCityPickerView() {
        // On confirm, the chosen column indexes are mapped to a sub-category id and the goods list
        // reloads from page 1 with that filter. If the chosen parent has no sub-categories, get
        // throws, the catch ends the handler, and category_id stays unchanged.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    category_id = mClassification.get(options1).getSub_category().get(options2).getId();
                    onRefresh();
                } catch (Exception e) {

                }
            }
        }).setCancelText("取消").setSubmitText("完成").setTitleText("商品分类选择")
                .setDividerColor(Color.parseColor("#FFDDDDDD")).setSubmitColor(Color.parseColor("#3C91F7"))  //确定按钮颜色
                .setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EDEDED"))          //分割线的颜色
                .setTextColorCenter(Color.parseColor("#000000"))
                .setContentTextSize(20).build();
        // Two linked columns are used, so options3 is not read.
        pvOptions.setPicker(list1, list2);
        pvOptions.show();
    }

    @Override
    protected void initListener() {
        // The listener is attached before check, so checking rb_btn1 runs onCheckedChanged and
        // sets up the goods tab as the starting state.
        group.setOnCheckedChangeListener(this);
        group.check(R.id.rb_btn1);

        swipeRefreshLayout.setOnRefreshListener(this);

        /**商品列表监听事件*/
        recyclerViewCommodity.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer shows loading first. It then either schedules the next page or
                // switches to the end state.
                mCommodityInventoryAda.setLoadState(mCommodityInventoryAda.LOADING);

                // For example, with a total of 23 and 20 loaded, page 3 is scheduled; once all 23
                // are loaded, the footer shows the end state.
                if (mCommodityList.size() < commodityTotal) {
                    // 延迟后加载下一页
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // UI线程
                            BeginInventoryAc.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    // 获取商品数据
                                    getCommodityDatas(false);
                                    // This state is set as soon as the request is sent, before its
                                    // response arrives.
                                    mCommodityInventoryAda.setLoadState(mCommodityInventoryAda.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    mCommodityInventoryAda.setLoadState(mCommodityInventoryAda.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel discards any load-more task still waiting, so none runs after the activity
        // is destroyed.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_backBtn,
                 R.id.tv_sousuoBtn,
                 R.id.iv_clearBtn,
                 R.id.tv_nextStepBtn,
                 R.id.iv_Btn})
    public void onClick(View v) {
        // One handler covers the five bound views, told apart by view id.
        switch (v.getId()) {
            case R.id.iv_clearBtn:      // 清空
                // This only empties the box; afterTextChanged then hides the clear button. The
                // list is not reloaded until a search or refresh.
                et_searchCont.setText("");
                break;
            case R.id.tv_sousuoBtn:     //搜索
                // Search reuses onRefresh. On the goods tab that is page 1 with the current text
                // and category; on the category tab it reloads the children of classID instead.
                onRefresh();

                break;
            case R.id.tv_nextStepBtn:   // 添加商品
                // At least one pick on either tab is needed. Both lists are sent together in one
                // request.
                if (mSelectRightList.size() > 0 || mSelectCommodityList.size() > 0) {
                    DialogUtils.getInstance().showToastDialog(BeginInventoryAc.this, "确定前去编辑盘点内容吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            // Only the left dialog button submits; the right one closes without
                            // action.
                            submissionOfCommodities();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                        }
                    });
                } else {
                    CustomToast.INSTANCE.showToast(BeginInventoryAc.this, "请勾选须要盘点的商品或者分类");
                }
                break;
            case R.id.iv_backBtn:   //返回
                AppManager.getInstance().finishActivity(BeginInventoryAc.class);
                break;
            case R.id.iv_Btn:   // 选择分类
                // The picker needs list1 to be loaded. If it is empty, a toast shows and the tree
                // is requested again so that a later tap can open the picker.
                if (list1.size() > 0) {
                    showCityPickerView();
                } else {
                    CustomToast.INSTANCE.showToast(BeginInventoryAc.this, "未获取到分类数据");
                    getClassification();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Switches the visible pane, the counter's unit text and its value between goods and
        // categories. The classification picker button is shown only on the goods tab.
        switch (checkedId) {
            case R.id.rb_btn1:
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_Btn.setVisibility(View.VISIBLE);
                ll_singleProductView.setVisibility(View.VISIBLE);
                ll_classificationView.setVisibility(View.GONE);
                tv_selSpce.setText(" 件商品");
                tv_selNum.setText(String.valueOf(mSelectCommodityList.size()));
                break;
            case R.id.rb_btn2:
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_Btn.setVisibility(View.GONE);
                ll_singleProductView.setVisibility(View.GONE);
                ll_classificationView.setVisibility(View.VISIBLE);
                tv_selSpce.setText(" 类商品");
                tv_selNum.setText(String.valueOf(mSelectRightList.size()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // One handler serves the three adapters, told apart by the id of the clicked view:
        // tv_title for child categories, ll_subBtn for goods, and tv_leftTitleBtn for parents.
        switch (view.getId()) {
            case R.id.tv_title:
                // Tapping "全部" toggles every child on the current parent at once.
                if (position == 0) {     /*全选*/
                    // Everything is already selected, so every row's flag is cleared and the
                    // entries with the same id are removed from mSelectRightList.
                    if (rightList.get(position).isSelect()) {
                        for (int i = 0; i < rightList.size(); i++) {
                            rightList.get(i).setSelect(false);
                            if (mSelectRightList.size() > 0) {
                                for (int j = 0; j < mSelectRightList.size(); j++) {
                                    if (rightList.get(i).getId().equals(mSelectRightList.get(j).getId())) {
                                        mSelectRightList.remove(j);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any entry with the same id is removed before each child is added back,
                        // so each child ends up once. For example, with children 3 and 4 and 3
                        // already picked, the list becomes [3, 4].
                        if (mSelectRightList.size() > 0) {
                            for (int i = 0; i < rightList.size(); i++) {
                                rightList.get(i).setSelect(true);
                                for (int j = 0; j < mSelectRightList.size(); j++) {
                                    if (rightList.get(i).getId().equals(mSelectRightList.get(j).getId())) {
                                        mSelectRightList.remove(j);
                                    }
                                }
                                // Index 0 is "全部", which is never stored as a pick.
                                if (i != 0)
                                    mSelectRightList.add(rightList.get(i));
                            }
                        } else {
                            for (int i = 0; i < rightList.size(); i++) {
                                rightList.get(i).setSelect(true);
                                if (i != 0)
                                    mSelectRightList.add(rightList.get(i));
                            }
                        }
                    }
                } else {    /*单选*/
                    // A single child row toggles both its flag and its membership in
                    // mSelectRightList, matched by id.
                    if (rightList.get(position).isSelect()) {
                        rightList.get(position).setSelect(false);
                        if (mSelectRightList.size() > 0) {
                            for (int i = 0; i < mSelectRightList.size(); i++) {
                                if (mSelectRightList.get(i).getId().equals(rightList.get(position).getId()))
                                    mSelectRightList.remove(i);
                            }
                        }
                    } else {
                        rightList.get(position).setSelect(true);
                        mSelectRightList.add(rightList.get(position));
                    }
                }
                // The counter is updated before the select-all check below.
                tv_selNum.setText(String.valueOf(mSelectRightList.size()));
                mRightTitleAda.notifyDataSetChanged();

                /*判断是否全选*/
                for (int i = 0; i < rightList.size(); i++) {
                    if (!rightList.get(i).isSelect()) {
                        if (i != 0) {
                            rightList.get(0).setSelect(false);
                            return;
                        }
                    }
                }
                rightList.get(0).setSelect(true);
                mRightTitleAda.notifyDataSetChanged();
                break;
            case R.id.ll_subBtn:
                // Removal matches by id, so a bean built from a stored row is removed too, even
                // though it is a different object.
                if (mCommodityList.get(position).getIsSelection() == 1) {
                    mCommodityList.get(position).setIsSelection(0);
                    for (int i = 0; i < mSelectCommodityList.size(); i++) {
                        if (mCommodityList.get(position).getId() == mSelectCommodityList.get(i).getId())
                            mSelectCommodityList.remove(i);
                    }
                } else {
                    mCommodityList.get(position).setIsSelection(1);
                    mSelectCommodityList.add(mCommodityList.get(position));
                }
                tv_selNum.setText(String.valueOf(mSelectCommodityList.size()));
                mCommodityInventoryAda.notifyDataSetChanged();
                break;
            case R.id.tv_leftTitleBtn:
                // Only a tap on a parent that is not already current does anything. onRefresh
                // reloads the children for the new classID only while rb_btn2 is checked.
                if (!leftTitles.get(position).isSlect()) {
                    for (int i = 0; i < leftTitles.size(); i++) {
                        leftTitles.get(i).setSlect(false);
                    }
                    leftTitles.get(position).setSlect(true);
                    mLeftTitleAda.notifyDataSetChanged();
                    classID = leftTitles.get(position).getId();
                    onRefresh();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    public void onRefresh() {
        // On the goods tab with no network, the spinner stops and nothing loads. Otherwise paging
        // resets and page 1 is fetched fresh.
        if (rb_btn1.isChecked()) {
            if (!SystemUtil.isNetworkConnect(this)) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            Log.e("TAG", "rb_btn1");
            initializationPage();
            getCommodityDatas(true);
        } else if (rb_btn2.isChecked()) {
            Log.e("TAG", "rb_btn2");
            // On the category tab this reloads the children of classID. getCententDatas checks the
            // network itself.
            getCententDatas();
        }
    }

    /**
     * Keeps the cursor at the end when a character is typed, and shows the clear button only while
     * the box has text.
     */
    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // count is 1 when one character replaced the range, for example a single typed
            // character.
            if (count == 1) {
                et_searchCont.setSelection(et_searchCont.getText().toString().length()); //光标放到最后
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button is visible for any length of 1 or more and hidden when the box is
            // empty.
            if (et_searchCont.getEditableText().length() >= 1) {//显示清除按钮
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };
}
