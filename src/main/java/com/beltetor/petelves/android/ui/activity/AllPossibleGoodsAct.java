/*
 * Lets the user pick goods from a two-level category tree and returns the picked goods to the
 * calling screen. The left list holds the parent categories and the tabs hold the children of the
 * selected parent. Picking a tab loads one page of goods into the right list, and paging,
 * pull-to-refresh and search all go through getContensDatas. Selections accumulate in
 * mBuyGoddList, which starts from the "list" extra and is re-marked on every page that loads. The
 * confirm button hands it back as "resultList" with RESULT_OK.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.beltetor.petelves.android.ui.adapter.AllPossibleAda;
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
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own listener for tab changes, left and right list clicks, and
 * pull-to-refresh, so every user action ends in one of the callbacks below.
 */
public class AllPossibleGoodsAct extends BaseActivity implements TabLayout.OnTabSelectedListener, LeftTitleAda.OnItemClickListener, AllPossibleAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Holds the launching intent's extras, filled in initTitle.
     */
    Bundle bundle;
    /**
     * The last page number requested. 0 means no page yet, because getPage pre-increments and the
     * first request is therefore page 1.
     */
    private int page = 0;
    @BindView(R.id.null_view)
    LinearLayout null_view;

    @BindView(R.id.main_container)
    RelativeLayout container;

    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;


    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;



    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;

    @BindView(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;

    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    LeftTitleAda mLeftTitleAda;
    AllPossibleAda mAdapter;
    /**
     * Tab labels, kept index-aligned with mTopTitle so a tab position can be looked up in either
     * list.
     */
    List<String> topTitles = new ArrayList<>();
    /**
     * Child categories behind the tabs, index 0 being the synthetic "全部" entry with an empty id.
     */
    public List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> mTopTitle=new ArrayList<>();
    /**
     * Parent categories for the left list, index 0 being the synthetic "常用" entry with an empty
     * id.
     */
    List<ParentCategoryInfo.ContentBean.ParentCategoryInfoBean> leftTitles = new ArrayList<>();
    /**
     * Goods currently shown on the right. A refresh replaces it and a load-more appends to it.
     */
    private List<AddGoods> mList = new ArrayList<>();
    /**
     * Goods the user has selected, kept across category switches and returned by nextStep.
     */
    private List<AddGoods> mBuyGoddList = new ArrayList<>();
    /**
     * Total goods count reported by the server for the current query. Load-more stops once
     * mList.size() reaches it.
     */
    private int total = 0;
    /**
     * childID is the category_id sent with goods queries. leftPostID remembers the selected parent
     * so the "全部" tab can query the whole parent.
     */
    private String childID="",leftPostID="";
    //----------数量 start---------
    public final static int MIN_GOODS_NUM = 0;
    public static final int MAX_GOODS_NUM = 99;
    /**
     * Step applied by the add and reduce buttons.
     */
    public static final int ADD_AND_REDUCE_GOODS_NUM = 1;

    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.rb_clickBtn)
    CheckBox rb_clickBtn;
    /**
     * Query type sent with goods requests: "hot" for the "全部" tab and "goods" for a child tab.
     */
    private String type="hot";
    /**
     * One timer for all load-more delays. It is cancelled in onDestroy so no queued request fires
     * after the screen is gone.
     */
    private final Timer loadMoreTimer = new Timer();

    /**
     * Bluetooth connection callback from the base class. This screen ignores it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_all_possible_goods;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("选择商品");
    }

    @Override
    protected void initViews() {
        // Sets the refresh spinner colour and makes the left list a quarter of the window width,
        // for example 270 px on a 1080 px wide screen.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        ViewGroup.LayoutParams layoutParams = recyclerViewLeft.getLayoutParams();
        layoutParams.width= DensityUtil.getWindowWidth(this)/4;
        recyclerViewLeft.setLayoutParams(layoutParams);
        // Attaches the watcher that spaces out the search text and toggles the clear button.
        et_searchCont.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {
        // Reads the preselected goods from the "list" extra. If it is missing or the cast fails,
        // the selection stays empty.
        try {
            ArrayList<AddGoods> list = (ArrayList<AddGoods>)getIntent().getSerializableExtra("list");
            if (list != null)
                mBuyGoddList = list;
        } catch (Exception e) {
        }
        // Shows the starting selection count before any goods load, then starts the category
        // chain.
        tv_selNum.setText(String.valueOf(mBuyGoddList.size()));
        getLeftDatas();
    }

    /**
     * Loads the parent categories, only when a network is available, and builds the left list. A
     * synthetic entry with an empty id is prepended and selected, and its tabs are requested at
     * once. The adapter is created on first use and only notified afterwards.
     */
    public void getLeftDatas() {
        if(SystemUtil.isNetworkConnect(this)){
            RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<ParentCategoryInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ParentCategoryInfo>() {
                        @Override
                        public void onNext(ParentCategoryInfo bean) {
                            // interfaceState gates every response. Content is read only when it
                            // accepts the status and message.
                            if(BaseApplication.getInstance().interfaceState(AllPossibleGoodsAct.this, bean.getStatus(), bean.getMsg())){
                                ParentCategoryInfo.ContentBean.ParentCategoryInfoBean leftInfo = new ParentCategoryInfo.ContentBean.ParentCategoryInfoBean();
                                leftInfo.setName("常用");
                                leftInfo.setId("");
                                leftTitles.add(leftInfo);
                                leftTitles.addAll(bean.getContent().getParent_category_info());
                                if(leftTitles.size()>0){
                                    leftTitles.get(0).setSlect(true);
                                    // Requests the tabs for the first entry. Its id is empty, so
                                    // only the "全部" tab results.
                                    getTopTitleDatas(leftTitles.get(0).getId());
                                    if(mLeftTitleAda==null){
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllPossibleGoodsAct.this);
                                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                        recyclerViewLeft.setLayoutManager(linearLayoutManager);
                                        mLeftTitleAda = new LeftTitleAda(AllPossibleGoodsAct.this, DensityUtil.getWindowWidth(AllPossibleGoodsAct.this), leftTitles);
                                        mLeftTitleAda.setOnItemClickListener(AllPossibleGoodsAct.this);
                                        recyclerViewLeft.setAdapter(mLeftTitleAda);
                                    }else{
                                        mLeftTitleAda.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    },this, getString(R.string.web_loading), true));
        }
    }
    /**
     * Loads the child categories of the given parent and rebuilds the tabs. Old tabs and both
     * title lists are cleared first, so each call leaves exactly the new set.
     */
    public void getTopTitleDatas(final String id) {
        if(SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("category_id", id);
            RetrofitManager.createService(UserApiService.class).getCategory(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<ChildCategoryInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ChildCategoryInfo>() {
                        @Override
                        public void onNext(ChildCategoryInfo bean) {
                            if(BaseApplication.getInstance().interfaceState(AllPossibleGoodsAct.this, bean.getStatus(), bean.getMsg())){
                                // Clears the backing lists before removeAllTabs, so no stale
                                // labels remain when the new tabs arrive.
                                if (mTopTitle.size() > 0)
                                    mTopTitle.clear();
                                if (topTitles.size() > 0) {
                                    topTitles.clear();
                                    mTabLayout.removeAllTabs();
                                }
                                // The "全部" entry always comes first with an empty id.
                                // onTabSelected recognises it by its label and queries the parent
                                // instead.
                                ChildCategoryInfo.ContentBean.ChildCategoryInfoBean topInfo=new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                                topInfo.setName("全部");
                                topInfo.setId("");
                                mTopTitle.add(topInfo);
                                // Children are added only for a real parent id. The empty id of
                                // the synthetic left entry always yields the single "全部" tab.
                                if(!StringUtils.isEmpty(id)&&bean.getContent().getChild_category_info().size()>0){
                                    for (int i = 0; i < bean.getContent().getChild_category_info().size(); i++) {
                                        ChildCategoryInfo.ContentBean.ChildCategoryInfoBean infoList=new ChildCategoryInfo.ContentBean.ChildCategoryInfoBean();
                                        infoList.setName(bean.getContent().getChild_category_info().get(i).getName());
                                        infoList.setId(bean.getContent().getChild_category_info().get(i).getId());
                                        mTopTitle.add(infoList);
                                    }
                                }
                                if(mTopTitle.size()>0){
                                    for (int i = 0; i < mTopTitle.size(); i++) {
                                        topTitles.add(mTopTitle.get(i).getName());
                                    }
                                    for (int i = 0; i < topTitles.size(); i++) {
                                        // Adding the first tab to an empty TabLayout selects it.
                                        // Once initListener has registered this activity, that
                                        // selection reaches onTabSelected, which loads the goods.
                                        mTabLayout.addTab(mTabLayout.newTab().setText(topTitles.get(i)));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    },this, getString(R.string.web_loading), true));
        }
    }
    /**
     * Requests one page of goods for childID, type and the search key. isClear true replaces mList
     * (refresh, tab or category change) and false appends (load-more). Any exception while
     * building the request is swallowed.
     */
    public void getContensDatas(final boolean isClear) {
        if(SystemUtil.isNetworkConnect(this)) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("category_id", childID);
                // The page advances here; onError steps it back for a load-more, so the failed
                // page is asked for again.
                params.put("page",getPage());
                // Ten goods per page, so a total of 25 takes pages 1 to 3.
                params.put("page_size",10);
                params.put("type",type);
                // The spaces the text watcher inserts are removed before the key is sent.
                params.put("key",et_searchCont.getText().toString().replace(" ", ""));
                RetrofitManager.createService(UserApiService.class)
                        .getCategoryContent(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(AllPossibleGoodsAct.this.<ShopGoods>bindToLifecycle())
                        .subscribe(new ProgressSubscriber(
                                new SubscriberOnNextListener<ShopGoods>() {
                                    @Override
                                    public void onNext(ShopGoods bean) {
                                        if(BaseApplication.getInstance().interfaceState(AllPossibleGoodsAct.this, bean.getStatus(), bean.getMsg())){
                                            // Clearing happens only after a successful response,
                                            // so a failed refresh leaves the old goods on screen.
                                            if(isClear&&mList.size()>0)
                                                mList.clear();
                                            total = bean.getContent().getCount();
                                            for (int i = 0; i < bean.getContent().getGoods_info().size(); i++) {
                                                AddGoods entity=new AddGoods();
                                                entity.setGoods_id(bean.getContent().getGoods_info().get(i).getId());
                                                entity.setGoods_no(bean.getContent().getGoods_info().get(i).getGoods_no());
                                                entity.setName(bean.getContent().getGoods_info().get(i).getName());
                                                entity.setPrice(bean.getContent().getGoods_info().get(i).getPrice());
                                                entity.setPic(bean.getContent().getGoods_info().get(i).getPic());
                                                entity.setStock(bean.getContent().getGoods_info().get(i).getStock());
                                                // New rows start with quantity 0. The reduce button
                                                // refuses below 1, and the add button raises it up
                                                // to stock.
                                                entity.setNum(0);
                                                entity.setIs_bulk(bean.getContent().getGoods_info().get(i).getIs_bulk());
                                                entity.setGoods_type(bean.getContent().getGoods_info().get(i).getGoods_type());
                                                mList.add(entity);
                                            }
                                            // Rebuilds the right list from mList, re-marking
                                            // selections and stopping the refresh spinner.
                                            setContentsAdapter();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Steps the page back only for a load-more, since a
                                        // refresh resets page to 0 anyway. Either way the spinner
                                        // is stopped.
                                        if (!isClear) page--;
                                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                        , this, getString(R.string.web_loading), true));
            }catch (Exception e){}
        }

    }

    /**
     * Updates the count label. It checks the select-all box whenever the selected and loaded
     * counts are equal, whichever goods they are, for example 3 selected elsewhere and 3 loaded
     * here.
     */
    public void setTextType(){
        tv_selNum.setText(""+mBuyGoddList.size());
        if(mBuyGoddList.size()==mList.size()){
            rb_clickBtn.setChecked(true);
        }else{
            rb_clickBtn.setChecked(false);
        }
    }

    /**
     * Shows the empty view when no goods loaded, otherwise the list. Each loaded row whose goods
     * id matches a selected item is marked, so selections made earlier stay visible after
     * refreshing or paging.
     */
    public void setContentsAdapter() {
        if(mList.size()>0){
            null_view.setVisibility(View.GONE);
            recyclerViewRight.setVisibility(View.VISIBLE);
            if(mBuyGoddList.size()>0){
                for (int i = 0; i < mBuyGoddList.size(); i++) {
                    // Nested scan over selected by loaded goods. It only ever sets the mark to 1,
                    // never clears it.
                    for (int j = 0; j < mList.size(); j++) {
                        if(mBuyGoddList.get(i).getGoods_id()==mList.get(j).getGoods_id()){
                            mList.get(j).setIsSelection(1);
                        }
                    }
                }
            }

                // Runs initAinm on the right list, then creates the adapter the first time and
                // afterwards only notifies it of changes.
                initAinm(recyclerViewRight);
                if(mAdapter==null){
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerViewRight.setLayoutManager(linearLayoutManager);
                    mAdapter = new AllPossibleAda(this, DensityUtil.getWindowWidth(this), mList);
                    mAdapter.setOnItemClickListener(this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerViewRight.setAdapter(mAdapter);
                        }
                    });

                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

        }else{
            null_view.setVisibility(View.VISIBLE);
            recyclerViewRight.setVisibility(View.GONE);
        }
        // Runs for both the empty and the filled case, so the count and select-all box always
        // match the latest load.
        setTextType();
        if (swipeRefreshLayout != null)
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Pre-increments, so each call asks for the next page. From 0 the first call returns 1.
     */
    protected int getPage() {
        ++page;
        return page;
    }

    /**
     * Resets paging so the next getPage returns 1. It is called before every fresh query.
     */
    public void initializationPage() {
        page = 0;
    }


    private TextWatcher textWatch = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count == 1) {
                int len = s.toString().length();
                // A single typed character that brings the length to 1, 8 or 15 gets a space
                // appended after it and the cursor moved to the end, so "a" becomes "a " (length
                // 2), and further typing reaches 8 and 15 before the next spaces. Pastes and
                // deletions (count other than 1) are never reformatted, and the spaces are removed
                // from the search key before it is sent.
                if (len == 1 || len == 8 || len == 15) {
                    // setText re-enters this watcher with count equal to the whole new length,
                    // such as 2 or 9, never 1, so the count == 1 check stops it recursing.
                    et_searchCont.setText(s + " ");
                    et_searchCont.setSelection(et_searchCont.getText().toString().length());
                }
            }
        }

        public void afterTextChanged(Editable s) {
            // The clear button shows only while there is text. Clearing the field therefore hides
            // it again.
            if(et_searchCont.getEditableText().length()>=1){
                iv_clearBtn.setVisibility(View.VISIBLE);
            }else{
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };


    @Override
    @OnClick({R.id.iv_backBtn,R.id.tv_nextStepBtn,R.id.rb_clickBtn,R.id.tv_sousuoBtn,R.id.iv_clearBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Back closes the screen through AppManager without setting a result.
                AppManager.getInstance().finishActivity(AllPossibleGoodsAct.class);
                break;
            case R.id.rb_clickBtn:
                // Select-all replaces the selection with exactly the loaded goods, dropping items
                // picked in other categories. Unchecking empties the whole selection.
                if(rb_clickBtn.isChecked()){
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsSelection(1);
                    }
                    mBuyGoddList.clear();
                    mBuyGoddList.addAll(mList);
                }else{
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsSelection(0);
                    }
                    mBuyGoddList.clear();
                }
                // mAdapter is null until the first goods load, so the check avoids touching it
                // before then.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                setTextType();
                break;
            case R.id.tv_nextStepBtn:
                if(mBuyGoddList.size()>0){
                    // Confirmation shows the selected count. Only the left button proceeds to
                    // nextStep, and the right button just dismisses.
                    DialogUtils.getInstance().showToastDialog(this, "共选择 "+mBuyGoddList.size()+" 件商品 \n是否确认", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            nextStep();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                        }
                    });
                }else{
                    CustomToast.INSTANCE.showToast(AllPossibleGoodsAct.this,"未选择商品");
                }
                break;
            case R.id.tv_sousuoBtn:
                // An empty keyword is rejected with a toast. Otherwise the search is a refresh
                // that reads the key from the field.
                if(StringUtils.isEmpty(et_searchCont.getText().toString())){
                    CustomToast.INSTANCE.showToast(AllPossibleGoodsAct.this,"请输入关键字");
                }else{
                    onRefresh();
                }
                break;
            case R.id.iv_clearBtn:
                // Clearing fires the watcher with count 0, so no space is inserted, and
                // afterTextChanged hides the clear button.
                et_searchCont.setText("");
                break;
        }
    }

    /**
     * Returns the selection to the caller under "resultList" with RESULT_OK, then closes through
     * AppManager.
     */
    public void nextStep(){
        Intent data = new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("resultList", (Serializable) mBuyGoddList);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        AppManager.getInstance().finishActivity(AllPossibleGoodsAct.class);
    }

    /**
     * Resets paging and picks the query for the tab. "全部" queries the parent in leftPostID with
     * type "hot", any other tab its own child id with type "goods". For example, with parent "12"
     * selected, the "全部" tab sends category_id "12". The whole step runs inside a try that ignores
     * failures.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            initializationPage();
            if(topTitles.get(tab.getPosition()).equals("全部")){
                type="hot";
                childID=leftPostID;
            }else{
                type="goods";
                childID=mTopTitle.get(tab.getPosition()).getId();
            }
            // true replaces the goods, so switching tabs never mixes two categories in the list.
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


    /**
     * Handles clicks from both adapters, told apart by the clicked view's id. position indexes
     * mList for the goods buttons and leftTitles for the category button.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Toggles one row's selection. Deselecting unmarks the row and removes the
                // matching goods from the selection.
                if(mList.get(position).getIsSelection()==1){
                    mList.get(position).setIsSelection(0);
                    for (int i = 0; i <mBuyGoddList.size(); i++) {
                        // Matches on goods id, as the selection marking does; only the first
                        // match is removed.
                        if(mList.get(position).getGoods_id()==mBuyGoddList.get(i).getGoods_id()){
                            mBuyGoddList.remove(i);
                            break;
                        }
                    }
                }else{
                    mList.get(position).setIsSelection(1);
                    // The list entry itself is added, so later quantity changes on that row are
                    // seen through mBuyGoddList too.
                    mBuyGoddList.add(mList.get(position));
                }
                mAdapter.notifyDataSetChanged();
                setTextType();
                break;
            case R.id.iv_reduceBtn:
                // Decrements only while the quantity is above 1. At 1, or at the starting 0, it
                // shows the minimum toast instead.
                if (mList.get(position).getNum() > MIN_GOODS_NUM+1) {
                    mList.get(position).setNum(mList.get(position).getNum() - ADD_AND_REDUCE_GOODS_NUM);
                }else{
                    CustomToast.INSTANCE.showToast(AllPossibleGoodsAct.this,"该商品最少选择"+(MIN_GOODS_NUM+1)+"个");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_addBtn:
                // Increments only while the quantity is below stock. With stock 0 every press
                // shows the out-of-stock toast.
                if (mList.get(position).getNum() < mList.get(position).getStock()) {
                    mList.get(position).setNum(mList.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                }else{
                    CustomToast.INSTANCE.showToast(AllPossibleGoodsAct.this,"该商品库存不足");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_leftTitleBtn:
                // Tapping the already selected left category does nothing.
                if(!leftTitles.get(position).isSlect()){
                    // A new parent resets paging and moves the highlight to the tapped entry
                    // alone, then requests its tabs. The new first tab triggers the goods load
                    // through onTabSelected.
                    initializationPage();
                    for (int i = 0; i < leftTitles.size(); i++) {
                        leftTitles.get(i).setSlect(false);
                    }
                    leftTitles.get(position).setSlect(true);
                    mLeftTitleAda.notifyDataSetChanged();
                    childID=leftTitles.get(position).getId();
                    // Stored so the "全部" tab can later query this parent.
                    leftPostID=leftTitles.get(position).getId();
                    if(!StringUtils.isEmpty(leftTitles.get(position).getId())){
                        getTopTitleDatas(leftTitles.get(position).getId());
                    }else{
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

    /**
     * Pull-to-refresh and search both restart from page 1 and replace the list.
     */
    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    @Override
    protected void initListener() {
        // Registers the tab, refresh and scroll listeners that drive the whole loading cycle.
        mTabLayout.setOnTabSelectedListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerViewRight.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 loading complete, 3 no more data
                mAdapter.setLoadState(mAdapter.LOADING);
                // More pages exist while fewer goods are loaded than the server's total. The next
                // page is requested after 500 ms, off the timer thread and back onto the UI
                // thread.
                if (mList.size() < total) {
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // The footer switches to complete on the same UI turn that
                                    // issues the request, before its response arrives.
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    // All goods are loaded, so the footer shows the end state and no request is
                    // made.
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending load-more tasks before the base teardown.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

}
