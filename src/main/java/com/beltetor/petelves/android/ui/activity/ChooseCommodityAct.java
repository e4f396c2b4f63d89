/*
 * Runs a goods picker for a checkout flow: a left list of parent categories, a row of tabs for
 * child categories, and a paged list of goods that the user adds to a cart held in mBuyGoddList.
 * Control starts in initData, which calls getLeftDatas; its response selects the first category
 * and calls getTopTitleDatas, and adding the first new tab selects it, so onTabSelected calls
 * getContensDatas, which fills mList and hands it to setContentsAdapter. Taps on goods rows and in
 * the cart dialog change quantities on AddGoods objects and pass them to addBuyCommodity, which
 * keeps the cart and the count badge in step. nextStep returns the cart to the caller as the
 * activity result.
 */
package com.beltetor.petelves.android.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.AddShoppingCartDialog;
import com.beltetor.petelves.android.dialog.DialogUtils;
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
import com.beltetor.petelves.android.ui.entity.ParentCategoryInfo;
import com.beltetor.petelves.android.ui.entity.ShopGoods;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.MoveImageView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChooseCommodityAct extends BaseActivity implements TabLayout.OnTabSelectedListener, LeftTitleAda.OnItemClickListener, CommodityAda.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, Animator.AnimatorListener, CommodityAda.AddClickListener {
    /**
     * Holds the launching intent's extras, captured in initTitle.
     */
    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    @BindView(R.id.main_container)
    RelativeLayout container;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.ll_showBtn)
    LinearLayout ll_showBtn;

    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    /**
     * Last page number requested. getPage pre-increments it, so after initializationPage resets it
     * to 0 the next request asks for page 1; a failed load-more steps it back in onError.
     */
    private int page = 0;
    /**
     * Total goods count the server reports for the current query; load-more sends another request
     * only while mList holds fewer than this.
     */
    private int total = 0;
    /**
     * Category id sent as category_id with goods requests; it is empty for the 常用 entry and for
     * the 全部 tab under it.
     */
    private String childID = "";
    /**
     * Id of the selected left category, reused as childID when the 全部 tab is chosen so that tab
     * lists the whole parent category.
     */
    private String leftPostID = "";
    /**
     * Step by which one tap on plus or minus changes a quantity.
     */
    public final static int ADD_AND_REDUCE_GOODS_NUM = 1;
    /**
     * Floor for quantities: minus only decrements while the count is above it, so 1 goes to 0 but
     * 0 stays 0.
     */
    public final static int MIN_GOODS_NUM = 0;
    public final static int MAX_GOODS_NUM = 99;

    /**
     * Tab captions, kept index-aligned with mTopTitle so a tab position maps to both a name and an
     * id.
     */
    List<String> topTitles = new ArrayList<>();
    /**
     * Child categories shown as tabs, always starting with a synthetic 全部 entry whose id is empty.
     */
    public List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> mTopTitle = new ArrayList<>();
    /**
     * Parent categories for the left list; index 0 is the synthetic 常用 entry added in
     * getLeftDatas.
     */
    List<ParentCategoryInfo.ContentBean.ParentCategoryInfoBean> leftTitles = new ArrayList<>();
    LeftTitleAda mLeftTitleAda;
    CommodityAda mAdapter;
    /**
     * Goods currently shown on the right, ten per page, appended by load-more or replaced by a
     * clearing request.
     */
    private List<AddGoods> mList = new ArrayList<>();
    /**
     * The cart: goods with a quantity, matched by goods id. It starts as the list passed in under
     * list, if any, and is returned by nextStep.
     */
    private List<AddGoods> mBuyGoddList = new ArrayList<>();

    /**
     * Sent as type with goods requests: hot for the 全部 tab, goods for a specific child tab.
     */
    private String type = "hot";
    /**
     * Delays each load-more request by 500 ms; cancelled in onDestroy so no scheduled request runs
     * after the screen is gone.
     */
    private final Timer loadMoreTimer = new Timer();
    @Override
    protected int initRootView() {
        return R.layout.lay_choose_commodity;
    }

    @Override
    protected void initTitle() {

        bundle = getIntent().getExtras();
        tv_act_title.setText("选择商品");
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initViews() {

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        ViewGroup.LayoutParams layoutParams = recyclerViewLeft.getLayoutParams();
        // The left column takes a quarter of the window width, e.g. 270 px on a 1080 px wide
        // window.
        layoutParams.width = DensityUtil.getWindowWidth(ChooseCommodityAct.this) / 4;
        recyclerViewLeft.setLayoutParams(layoutParams);
        et_searchCont.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {
        try {
            // The caller may pass the current cart under "list". If the extra is missing, or the
            // cast fails and the exception is swallowed, the empty list created at declaration
            // stays in place.
            ArrayList list = (ArrayList) getIntent().getSerializableExtra("list");
            if (list != null) {
                mBuyGoddList = list;
            }
        }catch (Exception e){
        }

        // The badge counts distinct goods in the cart, not the sum of their quantities.
        tv_selNum.setText(String.valueOf(mBuyGoddList.size()));
        getLeftDatas();
    }

    /**
     * Loads the parent categories and builds the left list; returns without doing anything when
     * there is no network connection.
     */
    public void getLeftDatas() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }

        // The subscription is bound to the activity lifecycle, and the progress subscriber shows
        // the loading text while the request runs.
        RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY())
                .onErrorResumeNext(new HttpResultFunc<ParentCategoryInfo>())
                .compose(TransformUtils.<ParentCategoryInfo>defaultSchedulers())
                .compose(ChooseCommodityAct.this.<ParentCategoryInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ParentCategoryInfo>() {
                    @Override
                    public void onNext(ParentCategoryInfo bean) {
                        // Only responses accepted by interfaceState are applied; on rejection or
                        // error the left list stays empty.
                        if (BaseApplication.getInstance().interfaceState(ChooseCommodityAct.this, bean.getStatus(), bean.getMsg())) {

                            ParentCategoryInfo.ContentBean.ParentCategoryInfoBean info = new ParentCategoryInfo.ContentBean.ParentCategoryInfoBean();
                            // Synthetic first entry with an empty id; getTopTitleDatas with an
                            // empty id shows only the 全部 tab.
                            info.setName("常用");
                            info.setId("");
                            leftTitles.add(info);
                            leftTitles.addAll(bean.getContent().getParent_category_info());
                            if (leftTitles.size() > 0) {
                                // Selects the first entry and loads its tabs at once, so the
                                // screen opens on 常用 without a tap.
                                leftTitles.get(0).setSlect(true);
                                getTopTitleDatas(leftTitles.get(0).getId());
                                // The adapter is built on the first successful response only;
                                // later responses just refresh it.
                                if (mLeftTitleAda == null) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseCommodityAct.this);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerViewLeft.setLayoutManager(layoutManager);
                                    mLeftTitleAda = new LeftTitleAda(ChooseCommodityAct.this, DensityUtil.getWindowWidth(ChooseCommodityAct.this), leftTitles);
                                    mLeftTitleAda.setOnItemClickListener(ChooseCommodityAct.this);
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
                }, ChooseCommodityAct.this, getString(R.string.web_loading), true));
    }


    /**
     * Rebuilds the tab row for a parent category id. Old titles and tabs are cleared only after
     * the response passes interfaceState, so on failure the previous tabs stay.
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
                .compose(ChooseCommodityAct.this.<ChildCategoryInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ChildCategoryInfo>() {
                    @Override
                    public void onNext(ChildCategoryInfo bean) {
                        if (BaseApplication.getInstance().interfaceState(ChooseCommodityAct.this, bean.getStatus(), bean.getMsg())) {
                            if (mTopTitle.size() > 0) {
                                mTopTitle.clear();
                            }
                            if (topTitles.size() > 0) {
                                topTitles.clear();
                                // Tabs are removed before re-adding because the first tab added to
                                // an empty TabLayout becomes selected and fires onTabSelected.
                                mTabLayout.removeAllTabs();
                            }
                            ChildCategoryInfo.ContentBean.ChildCategoryInfoBean info = new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                            info.setName("全部");
                            info.setId("");
                            mTopTitle.add(info);
                            // For an empty id, which is the 常用 entry, any child categories in the
                            // response are ignored and only 全部 is shown.
                            if (!StringUtils.isEmpty(id)) {
                                if (bean.getContent().getChild_category_info().size() > 0) {
                                    // Copies each child's name and id into a new bean appended
                                    // after 全部, so tab index i+1 is child i of the response.
                                    for (int i = 0; i < bean.getContent().getChild_category_info().size(); i++) {

                                        ChildCategoryInfo.ContentBean.ChildCategoryInfoBean infoList = new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();

                                        infoList.setName(bean.getContent().getChild_category_info().get(i).getName());
                                        infoList.setId(bean.getContent().getChild_category_info().get(i).getId());
                                        mTopTitle.add(infoList);
                                    }
                                }
                            }
                            // Adding the first tab to the emptied TabLayout selects it, which
                            // calls onTabSelected for 全部 and so loads the goods; this method
                            // fetches no goods itself.
                            if (mTopTitle.size() > 0) {
                                for (int i = 0; i < mTopTitle.size(); i++) {
                                    topTitles.add(mTopTitle.get(i).getName());
                                }
                                for (int i = 0; i < topTitles.size(); i++) {
                                    mTabLayout.addTab(mTabLayout.newTab().setText(topTitles.get(i)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, ChooseCommodityAct.this, getString(R.string.web_loading), true));

    }

    /**
     * Requests one page of goods for childID, type and the search text. With isClear true the page
     * replaces mList; otherwise it is appended for load-more. Exceptions while building the
     * request are swallowed.
     */
    public void getContensDatas(final boolean isClear) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("category_id", childID);
            // getPage advances page before it is sent, so the first request after a reset asks for
            // page 1.
            params.put("page", getPage());
            params.put("page_size", 10);
            params.put("type", type);
            params.put("key", et_searchCont.getText().toString());
            RetrofitManager.createService(UserApiService.class).getCategoryContent(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<ShopGoods>())
                    .compose(TransformUtils.<ShopGoods>defaultSchedulers())
                    .compose(ChooseCommodityAct.this.<ShopGoods>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ShopGoods>() {
                        @Override
                        public void onNext(ShopGoods bean) {
                            if (BaseApplication.getInstance().interfaceState(ChooseCommodityAct.this, bean.getStatus(), bean.getMsg())) {
                                // mList is cleared only after a successful response, so the old
                                // goods stay visible if the request fails.
                                if (isClear && mList.size() > 0) mList.clear();
                                total = bean.getContent().getCount();
                                for (int i = 0; i < bean.getContent().getGoods_info().size(); i++) {
                                    AddGoods entity = new AddGoods();
                                    entity.setGoods_id(bean.getContent().getGoods_info().get(i).getId());
                                    entity.setGoods_no(bean.getContent().getGoods_info().get(i).getGoods_no());
                                    entity.setName(bean.getContent().getGoods_info().get(i).getName());
                                    entity.setPrice(bean.getContent().getGoods_info().get(i).getPrice());
                                    entity.setPic(bean.getContent().getGoods_info().get(i).getPic());
                                    entity.setStock(bean.getContent().getGoods_info().get(i).getStock());
                                    // Quantity starts at zero here; setContentsAdapter then copies
                                    // in the cart quantity for goods already in the cart.
                                    entity.setNum(0d);
                                    entity.setIs_bulk(bean.getContent().getGoods_info().get(i).getIs_bulk());
                                    entity.setGoods_type(bean.getContent().getGoods_info().get(i).getGoods_type());
                                    mList.add(entity);
                                }

                                setContentsAdapter();

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed append rolls page back so the next load-more asks for the
                            // same page again; a failed refresh leaves it, since the next refresh
                            // resets it anyway.
                            if (!isClear) page--;
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);

                        }
                    }, ChooseCommodityAct.this, getString(R.string.web_loading), true));


        }catch (Exception e){
        }


    }


    /**
     * Records a quantity change for one good. If a cart entry has the same goods id, its quantity
     * is set from the entity, and the entry is removed once it drops to zero or below. Otherwise
     * the entity object itself is appended, so that cart entry and its row in mList are the same
     * object. For example, minus on a good with quantity 1 sets it to 0 and removes it, and the
     * badge drops by one.
     */
    public void addBuyCommodity(AddGoods entity) {

        if (mBuyGoddList.size() > 0) {
            for (int i = 0; i < mBuyGoddList.size(); i++) {
                if (entity.getGoods_id() == mBuyGoddList.get(i).getGoods_id()) {

                    mBuyGoddList.get(i).setIsSelection(1);
                    mBuyGoddList.get(i).setNum(entity.getNum());
                    if (mBuyGoddList.get(i).getNum() <= 0){
                        // Removing inside the loop is fine here because the method returns right
                        // after the first match.
                        mBuyGoddList.remove(i);
                    }
                    tv_selNum.setText(String.valueOf(mBuyGoddList.size()));
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();


                    }
                    return;
                }
            }
            // No cart entry has this id, so the good is added as a new cart entry.
            entity.setIsSelection(1);
            mBuyGoddList.add(entity);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();


            }
            tv_selNum.setText(String.valueOf(mBuyGoddList.size()));
        } else {

            entity.setIsSelection(1);
            mBuyGoddList.add(entity);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();


            }
            tv_selNum.setText(String.valueOf(mBuyGoddList.size()));

        }


    }



    /**
     * Shows either the goods list or the empty view. Each response builds new AddGoods objects at
     * quantity zero, so cart quantities are first copied onto rows with the same goods id; e.g. a
     * cart entry with id 7 and quantity 3 makes the freshly loaded row 7 show 3.
     */
    public void setContentsAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerViewRight.setVisibility(View.VISIBLE);
            if (mBuyGoddList.size() > 0){
                for (int i = 0; i < mBuyGoddList.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mBuyGoddList.get(i).getGoods_id() == mList.get(j).getGoods_id()) {
                            mList.get(j).setNum(mBuyGoddList.get(i).getNum());
                        }
                    }

                }
            }

            initAinm(recyclerViewRight);
            // The adapter is created once and holds mList, so later loads only need
            // notifyDataSetChanged.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewRight.setLayoutManager(layoutManager);
                mAdapter = new CommodityAda(this, DensityUtil.getWindowWidth(this), mList, true);
                mAdapter.setOnItemClickListener(this);
                mAdapter.setListener(this);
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

        // Stops the pull-to-refresh spinner for both empty and non-empty results.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Pre-increments: returns 1 on the first call after initializationPage, then 2, 3 and so on.
     */
    protected int getPage() {
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * Inserts a space after a single-character insertion that brings the length to 1, 8 or 15, and
     * shows the clear button whenever the box is not empty.
     */
    private TextWatcher textWatch = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is 1 only for one inserted character. The setText below re-enters this method
            // with count equal to the whole new length (2, 9 or 16), so it does not repeat.
            // Example: typing a into an empty box gives a followed by a space.
            if(count ==1){
                int length = s.toString().length();
                if(length == 1 || length == 8 || length == 15){
                    et_searchCont.setText(s+" ");
                    // Moves the cursor to the end so typing continues after the inserted space.
                    et_searchCont.setSelection(et_searchCont.getText().toString().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(et_searchCont.getEditableText().length() >= 1){
                iv_clearBtn.setVisibility(View.VISIBLE);
            }else{
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initListener() {
        // onTabSelected drives every goods load except pull-to-refresh and search.
        mTabLayout.setOnTabSelectedListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);


        // At the end of the list, requests the next page while fewer than total goods are loaded;
        // otherwise marks the list as fully loaded.
        recyclerViewRight.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //加载中
                mAdapter.setLoadState(mAdapter.LOADING);
                if (mList.size() < total) {
                    // The Timer task runs on a background thread, so the request and the adapter
                    // update are posted back to the UI thread.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The load state is set to complete right after the request is
                                    // issued, not when its response arrives.
                                    getContensDatas(false);
                                    //加载完成
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    //已全部加载
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending load-more tasks before the activity is torn down.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    /**
     * Handles the back button, the next button, the cart summary, and the search and clear
     * buttons.
     */
    @OnClick({R.id.iv_backBtn, R.id.tv_nextStepBtn, R.id.ll_showBtn,R.id.iv_clearBtn,R.id.tv_sousuoBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ChooseCommodityAct.class);
                break;
            case R.id.tv_nextStepBtn:
                // Leaving with a result requires at least one good in the cart.
                if (mBuyGoddList.size() > 0) {
                    nextStep();
                } else {
                    CustomToast.INSTANCE.showToast(this, "未选择购买商品");
                }
                break;
                case R.id.ll_showBtn:
                    // The cart dialog opens only when the cart has goods. Its callbacks change
                    // quantities on the list it hands back, then mirror them into mList and the
                    // cart.
                    if (mBuyGoddList.size() > 0){
                        getBuryingPoint("收银-选择商品-已选商品");
                        DialogUtils.getInstance().showShoppingCarDialog(this, mBuyGoddList, new AddShoppingCartDialog.SelectDialogListener() {

                            @Override
                            public void onItemClick(final AddShoppingCartDialog.ShoppingCar adapter, final List<AddGoods> list, TextView num, View v, int position) {
                                switch (v.getId()) {
                                    case R.id.iv_reduce:
                                        // Same floor as on the main list: the quantity never goes
                                        // below zero.
                                        if (list.get(position).getNum() > MIN_GOODS_NUM){
                                            list.get(position).setNum(list.get(position).getNum() - ADD_AND_REDUCE_GOODS_NUM);
                                        }
                                        // Copies every dialog quantity onto the mList rows with
                                        // the same goods id, so the main list shows the same
                                        // numbers.
                                        if (list.size() > 0){
                                            for (int i = 0; i < list.size(); i++){

                                                for (int j = 0; j < mList.size();j++){

                                                    if (list.get(i).getGoods_id() == mList.get(j).getGoods_id()){
                                                        mList.get(j).setNum(list.get(i).getNum());

                                                    }
                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        // Lets the cart drop the good when its quantity reached
                                        // zero, and updates the badge.
                                        addBuyCommodity(list.get(position));
                                        num.setText(String.valueOf(list.size()));
                                        // The dialog stays open while both its list and the cart
                                        // still have goods, and closes once either is empty.
                                        if (list.size() > 0 && mBuyGoddList.size() > 0){

                                        }else {
                                            DialogUtils.getInstance().isDismiss();
                                        }
                                        break;
                                    case R.id.iv_add:
                                        // Goods of type 服务类 have no stock cap. Others only
                                        // increase while below stock: with stock 3 the quantity
                                        // goes 0, 1, 2, 3, and the next tap shows 库存不够.
                                        if("服务类".equals(list.get(position).getGoods_type())){
                                            list.get(position).setNum(list.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                                        }else{
                                            if (list.get(position).getNum() < (list.get(position).getStock())) {
                                                list.get(position).setNum(list.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);

                                            } else {
                                                CustomToast.INSTANCE.showToast(ChooseCommodityAct.this, "库存不够");
                                            }
                                        }

                                        if (list.size() > 0){
                                            for (int i = 0; i < list.size(); i++){

                                                for (int j = 0; j < mList.size();j++){

                                                    if (list.get(i).getGoods_id() == mList.get(j).getGoods_id()){
                                                        mList.get(j).setNum(list.get(i).getNum());

                                                    }
                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        addBuyCommodity(list.get(position));
                                        num.setText(String.valueOf(list.size()));
                                        break;
                                }

                            }

                            @Override
                            public void onAllDellClick(final AddShoppingCartDialog.ShoppingCar adapter, final List<AddGoods> list) {
                                // The cart dialog closes while the confirmation is shown; the
                                // right button reopens it.
                                DialogUtils.getInstance().isDismiss();
                                DialogUtils.getInstance().showToastDialog(ChooseCommodityAct.this, "确定清空购物车吗?", new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> dataList) {
                                        getBuryingPoint("收银-选择商品-已选商品-清空");
                                        // Empties the dialog's list and the cart, and zeroes every
                                        // row of mList so no visible row keeps a quantity.
                                        list.clear();
                                        mBuyGoddList.clear();
                                        tv_selNum.setText(String.valueOf(mBuyGoddList.size()));
                                        for (int i =0; i < mList.size(); i ++){
                                            mList.get(i).setNum(0);

                                        }
                                        adapter.notifyDataSetChanged();
                                        mAdapter.notifyDataSetChanged();
                                        DialogUtils.getInstance().isDismiss();
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> dataList) {
                                        DialogUtils.getInstance().isShow();
                                    }
                                });
                            }

                            @Override
                            public void onNextBtnClick(List<AddGoods> list) {
                                DialogUtils.getInstance().isDismiss();

                                nextStep();
                            }
                        });
                    }

                    break;
                case R.id.iv_clearBtn:
                    et_searchCont.setText("");
                    break;
                case R.id.tv_sousuoBtn:
                    if(StringUtils.isEmpty(et_searchCont.getText().toString())){
                        CustomToast.INSTANCE.showToast(this,"请输入关键字");
                    }else{
                        onRefresh();
                    }
                    break;

        }


    }

    /**
     * Returns the cart to the caller under resultList with RESULT_OK and closes the screen.
     */
    public void nextStep(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultList", (Serializable) mBuyGoddList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        AppManager.getInstance().finishActivity(ChooseCommodityAct.class);
    }

    /**
     * Starts a fresh goods query for the chosen tab. 全部 lists the selected parent category
     * (leftPostID) with type hot; any other tab lists its child id with type goods. Page is reset,
     * so the request asks for page 1 and replaces mList.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            initializationPage();
            if (topTitles.get(tab.getPosition()).equals("全部")){
                type = "hot";
                childID = leftPostID;
            }else{
                type = "goods";
                childID = mTopTitle.get(tab.getPosition()).getId();
            }

            getContensDatas(true);
            Log.e("TAG", "onTonTabSelectedabSelectedonTabSelectedonTabSelectedonTabSelected");
            getBuryingPoint("收银-选择商品-二级菜单");
        }catch (Exception e){
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shared click handler for left category rows and for the plus and minus buttons on goods
     * rows, told apart by the clicked view id.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_leftTitleBtn:

                // Tapping the left item that is already selected does nothing.
                if (!leftTitles.get(position).isSlect()) {
                    // A new parent resets paging and selection, then rebuilds the tabs; the goods
                    // load when getTopTitleDatas adds the first tab again.
                    initializationPage();
                    for (int i = 0; i < leftTitles.size(); i++) {
                        leftTitles.get(i).setSlect(false);
                    }
                    leftTitles.get(position).setSlect(true);
                    mLeftTitleAda.notifyDataSetChanged();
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
            case R.id.iv_reduceBtn:


                // Minus lowers the quantity by one but not below zero; addBuyCommodity then drops
                // the good from the cart if it reached zero.
                if (mList.get(position).getNum() > MIN_GOODS_NUM) {
                    mList.get(position).setNum(mList.get(position).getNum() - ADD_AND_REDUCE_GOODS_NUM);

                }
                addBuyCommodity(mList.get(position));

                break;
            case R.id.iv_addBtn:

                // Same stock rule as in the cart dialog. Services have no cap, and other goods
                // stop at stock and show 库存不够 without touching the cart.
                if("服务类".equals(mList.get(position).getGoods_type())){
                    mList.get(position).setNum(mList.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                }else{
                    if (mList.get(position).getNum() < mList.get(position).getStock()) {

                        mList.get(position).setNum(mList.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                        add(view, mList.get(position).getPic());
                    } else {
                        CustomToast.INSTANCE.showToast(this, "库存不够");
                        break;
                    }
                }

                // Plays the flying-image animation from the tapped button and records the new
                // quantity in the cart.
                add(view, mList.get(position).getPic());
                addBuyCommodity(mList.get(position));
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the search button both reload page 1 of the current query, replacing
        // mList.
        initializationPage();
        getContensDatas(true);
    }

    /**
     * 加入购物车动画
     *
     * @param addV 起始点
     */
    @Override
    public void add(View addV, String url) {
        int[] addLocation = new int[2];//动画View的坐标
        int[] containerLoc = new int[2];//动画移动布局的坐标
        int[] shopLoc = new int[2];//购物车坐标

        // Window coordinates; subtracting the container's position turns them into coordinates
        // inside container, where the flying image is placed.
        addV.getLocationInWindow(addLocation);
        container.getLocationInWindow(containerLoc);
        tv_selNum.getLocationInWindow(shopLoc);
        //添加到布局
        MoveImageView img = new MoveImageView(ChooseCommodityAct.this);//一个要移动的View
        // With no URL, the image is added without a picture.
        if(!StringUtils.isEmpty(url)){
            RequestOptions options = new RequestOptions().override(100, 100).centerCrop().circleCrop().placeholder(R.mipmap.commodity_error)
                    .error(R.mipmap.commodity_error).diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(ChooseCommodityAct.this).load(url).apply(options).into(img);
        }

        img.setX(addLocation[0] - containerLoc[0]);
        img.setY(addLocation[1] - containerLoc[1]);
        container.addView(img);

        //开始计算贝塞尔曲线
        PointF startP = new PointF();//起始点
        PointF endP = new PointF();//结束点
        PointF controlP = new PointF();//控制点

        startP.x = addLocation[0] - containerLoc[0];
        startP.y = addLocation[1] - containerLoc[1];

        endP.x = shopLoc[0] - containerLoc[0];
        endP.y = shopLoc[1] - containerLoc[1];

        //控制点取终点的x、起点的y
        controlP.x = endP.x;
        controlP.y = startP.y;
        // Animates the image's mPointF property from start to end along the curve for one second.
        // This activity is the listener so that onAnimationEnd can remove the image.
        ObjectAnimator animator = ObjectAnimator.ofObject(img, "mPointF",
                new PointFTypeEvaluator(controlP), startP, endP);//ofObject()创建ObjectAnimator实例
        animator.setDuration(1000);
        animator.addListener(this);
        animator.start();
    }

    /**
     * Maps the animator's fraction t to a point on a quadratic Bézier curve with a fixed control
     * point.
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        PointF control;
        /**
         * Reused for every frame, so each evaluate call returns the same PointF instance with new
         * coordinates.
         */
        PointF mPointF = new PointF();

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            return getBezierPoint(startValue, endValue, control, t);
        }

        /**
         * 二阶贝塞尔曲线: B(t)=(1-t)^2*P0 +2t(1-t)*P1 +t^2*P2
         */
        private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
            // Example at t = 0.5 with start (100, 800), control (20, 800), end (20, 1500): x =
            // 0.25*100 + 0.5*20 + 0.25*20 = 40 and y = 0.25*800 + 0.5*800 + 0.25*1500 = 975. At t
            // = 0 the result is start; at t = 1 it is end.
            mPointF.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x + t * t * end.x;
            mPointF.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y + t * t * end.y;
            return mPointF;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removes the flying image from the container, then pulses the cart badge with the
        // shop_animation resource.
        ObjectAnimator animator = (ObjectAnimator) animation;
        Object target = animator.getTarget();
        container.removeView((View) target);
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.shop_animation);
        tv_selNum.startAnimation(scaleAnim);

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
