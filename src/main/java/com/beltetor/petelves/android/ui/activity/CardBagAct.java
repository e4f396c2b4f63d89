/*
 * Shows the user's membership levels and count cards from the server in one list, with a radio
 * group choosing which of the two kinds is on screen. On every onResume, pull-to-refresh and
 * successful delete, getContensDatas flattens both server lists into mAllList and tags each entry
 * with listType 0 or 1. setAdapter then copies the entries of the selected kind into mList, which
 * is the list the adapter renders. Switching tabs only re-filters mAllList locally and makes no
 * request. The top-right popup opens add screens after a permission check, and each row's buttons
 * open an edit screen or, after confirmation, send a server delete followed by a full reload.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.beltetor.petelves.android.dialog.LucklyPopopWindow;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.CardBagAda;
import com.beltetor.petelves.android.ui.entity.CardBagInfo;
import com.beltetor.petelves.android.ui.entity.Null;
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

/**
 * Serves as three listeners: the adapter's row-click listener, the swipe layout's refresh listener
 * and the radio group's listener. initListener registers the last two, and setAdapter attaches the
 * first when it creates the adapter.
 */
public class CardBagAct extends BaseActivity implements CardBagAda.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;                    //返回键按钮
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;                   //Toolbar标题
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;                        //右侧工具按钮
    @BindView(R.id.group)
    RadioGroup group;                        //单选框组件
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;                     //会员等级
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;                     //次卡
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;            //卡包通用recyclerView列表组件
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout; //卡包通用swiperefreshlayout下拉刷新组件
    @BindView(R.id.null_view)
    LinearLayout null_view;                  //无数据显示

    private CardBagAda mAdapter;             //卡包通用Adapter
    /**
     * Holds entries of both kinds from the last accepted response in server order, with all levels
     * (listType 0) first and then all cards (listType 1). Only onNext in getContensDatas writes
     * it; setAdapter only reads it.
     */
    private List<CardBagInfo.ContentBean.CardList> mAllList = new ArrayList<>();  //卡包通用获取数据列表
    /**
     * Holds new copies of the mAllList entries whose listType equals selRadio. The adapter is
     * built once over this same instance, so it has to be cleared and refilled in place and never
     * reassigned, or the adapter would keep drawing the old list. Row positions given to
     * onItemClick and deleteItem index this list, not mAllList.
     */
    private List<CardBagInfo.ContentBean.CardList> mList = new ArrayList<>();            //卡包通用处理列表
    /**
     * Only onCheckedChanged changes this. Any value other than 0 or 1 would make setAdapter leave
     * mList empty and show null_view.
     */
    private int selRadio = 0;                //卡包列表类型标识(0会员列表/1次卡列表)
    /**
     * Created in initViews, and both initListener and onClick dereference it, so initViews has to
     * run before either of them.
     */
    private LucklyPopopWindow mLucklyPopopWindow;  //右侧工具Popopwindow

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_card_bag;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("卡包");
        iv_Btn.setVisibility(View.VISIBLE);
        iv_Btn.setBackgroundResource(R.mipmap.vip_edt); //Toolbar右侧背景图
    }

    @Override
    protected void initViews() {
        ///下拉刷新组件初始化圆圈颜色
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        //初始化Toolbar右侧新增会员等级/次卡PopopWindow配置
        mLucklyPopopWindow = new LucklyPopopWindow(this);
        mLucklyPopopWindow.setViewMargin(false, 0, 0, 0, 0);
        mLucklyPopopWindow.setViewPadding(0, 20, 0, 20);
        // The labels come from getData, and their order fixes the positions that initListener's
        // switch handles. The same popup object is reused for every tap on iv_Btn.
        mLucklyPopopWindow.setData(getData());
        // The width is 160 dp converted to pixels for the current screen density.
        mLucklyPopopWindow.setWidth(DensityUtil.dp2px(getApplicationContext(), 160));
        mLucklyPopopWindow.addItemDecoration(1, Color.parseColor("#50ffffff"), 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the list is fetched again whenever the activity
        // returns to the foreground, for example after an add or edit screen opened from here has
        // closed.
        getContensDatas(); //刷新卡包通用列表数据
    }

    /**
     * 获取卡包通用列表数据
     */
    public void getContensDatas() {
        // With no network nothing is requested, and an active pull-to-refresh spinner is stopped.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("card_id", "");
            // Errors are mapped through HttpResultFunc, the project's scheduler transform is
            // applied, and the stream is bound to the activity lifecycle so that it is
            // unsubscribed at the matching lifecycle event. ProgressSubscriber receives the
            // web_loading text to show.
            RetrofitManager.createService(UserApiService.class).
                    getCardBagList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CardBagInfo>() {
                        @Override
                        public void onNext(CardBagInfo bean) {
                            // Only a response that interfaceState accepts replaces the data.
                            // Otherwise mAllList and the list on screen stay as they were.
                            if (BaseApplication.getInstance().interfaceState(CardBagAct.this, bean.getStatus(),
                                    bean.getMsg())) {
                                // Clearing first keeps repeated loads from piling up duplicates.
                                // An accepted response in which both lists are empty leaves
                                // mAllList empty, so setAdapter then shows null_view.
                                if (mAllList.size() > 0) mAllList.clear();
                                if (bean.getContent().getLevel_info().size() > 0) {
                                    for (int i = 0; i < bean.getContent().getLevel_info().size(); i++) {
                                        // Each level becomes a new CardList with listType 0. Only
                                        // the level fields are filled: id, name, num, the default
                                        // flag, both discounts and background. The card fields are
                                        // not set.
                                        CardBagInfo.ContentBean.CardList infoLevel = new CardBagInfo.ContentBean.CardList();
                                        infoLevel.setListType(0);
                                        infoLevel.setId(bean.getContent().getLevel_info().get(i).getId());
                                        infoLevel.setName(bean.getContent().getLevel_info().get(i).getName());
                                        infoLevel.setNum(bean.getContent().getLevel_info().get(i).getNum());
                                        infoLevel.setIs_default(bean.getContent().getLevel_info().get(i).isIs_default());
                                        infoLevel.setService_discount(bean.getContent().getLevel_info().get(i).getService_discount());
                                        infoLevel.setGoods_discount(bean.getContent().getLevel_info().get(i).getGoods_discount());
                                        infoLevel.setBackground(bean.getContent().getLevel_info().get(i).getBackground());
                                        mAllList.add(infoLevel);
                                    }
                                }

                                if (bean.getContent().getCard_info().size() > 0) {
                                    for (int i = 0; i < bean.getContent().getCard_info().size(); i++) {
                                        // Cards get listType 1 and only the card fields, and they
                                        // are appended after all levels. With 3 levels and 2
                                        // cards, indices 0 to 2 of mAllList are levels and 3 to 4
                                        // are cards.
                                        CardBagInfo.ContentBean.CardList infoLevel = new CardBagInfo.ContentBean.CardList();
                                        infoLevel.setListType(1);
                                        infoLevel.setExpense_card_id(bean.getContent().getCard_info().get(i).getExpense_card_id());
                                        infoLevel.setCount(bean.getContent().getCard_info().get(i).getCount());
                                        infoLevel.setPrice(bean.getContent().getCard_info().get(i).getPrice());
                                        infoLevel.setCategory_name(bean.getContent().getCard_info().get(i).getCategory_name());
                                        infoLevel.setName(bean.getContent().getCard_info().get(i).getName());
                                        infoLevel.setEffective_date(bean.getContent().getCard_info().get(i).getEffective_date());
                                        infoLevel.setBackground(bean.getContent().getCard_info().get(i).getBackground());
                                        infoLevel.setIs_overdue(bean.getContent().getCard_info().get(i).isIs_overdue());
                                        mAllList.add(infoLevel);
                                    }
                                }
                                // Re-filters using the current selRadio, so the tab the user is on
                                // shows the fresh data.
                                setAdapter();
                            }
                            // The spinner is stopped after every response, accepted or not,
                            // and by onError.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request leaves both mAllList and the list on screen
                            // unchanged.
                            CustomToast.INSTANCE.showToast(CardBagAct.this, "获取卡包列表失败!请重试");
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                        }
                    }, this, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //根据selRadio筛选显示列表(0会员等级/1次卡)
    public void setAdapter() {
        // mList is emptied in place because the adapter holds this same instance.
        if (mList.size() > 0) mList.clear();
        // Worked example: with selRadio 1 and mAllList holding 3 levels and then 2 cards, this
        // branch is skipped. The second loop copies entries 3 and 4, so mList ends up with 2 rows
        // in server order.
        if (selRadio == 0) {
            for (int i = 0; i < mAllList.size(); i++) {
                if (mAllList.get(i).getListType() == 0) {
                    // Each matching level is copied field by field into a new object. These are
                    // the same fields getContensDatas sets for a level, so nothing is lost in the
                    // copy.
                    CardBagInfo.ContentBean.CardList infoLevel = new CardBagInfo.ContentBean.CardList();
                    infoLevel.setListType(0);
                    infoLevel.setId(mAllList.get(i).getId());
                    infoLevel.setName(mAllList.get(i).getName());
                    infoLevel.setNum(mAllList.get(i).getNum());
                    infoLevel.setIs_default(mAllList.get(i).isIs_default());
                    infoLevel.setService_discount(mAllList.get(i).getService_discount());
                    infoLevel.setGoods_discount(mAllList.get(i).getGoods_discount());
                    infoLevel.setBackground(mAllList.get(i).getBackground());
                    mList.add(infoLevel);
                }
            }
        } else if (selRadio == 1) {
            for (int i = 0; i < mAllList.size(); i++) {
                if (mAllList.get(i).getListType() == 1) {
                    // Each matching card is copied with the same card fields that getContensDatas
                    // sets, including the overdue flag.
                    CardBagInfo.ContentBean.CardList infoLevel = new CardBagInfo.ContentBean.CardList();
                    infoLevel.setListType(1);
                    infoLevel.setExpense_card_id(mAllList.get(i).getExpense_card_id());
                    infoLevel.setCount(mAllList.get(i).getCount());
                    infoLevel.setPrice(mAllList.get(i).getPrice());
                    infoLevel.setCategory_name(mAllList.get(i).getCategory_name());
                    infoLevel.setName(mAllList.get(i).getName());
                    infoLevel.setEffective_date(mAllList.get(i).getEffective_date());
                    infoLevel.setBackground(mAllList.get(i).getBackground());
                    infoLevel.setIs_overdue(mAllList.get(i).isIs_overdue());
                    mList.add(infoLevel);
                }
            }
        }
        // A non-empty result hides null_view and shows the list. An empty result does the reverse
        // and leaves the adapter untouched.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initAinm(recyclerView);
            // The layout manager and adapter are created only on the first non-empty result; later
            // calls just notify, which works because the adapter was handed mList itself. If every
            // result is empty, no adapter is ever created.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter gets the window width along with mList, and this activity receives
                // its row clicks.
                mAdapter = new CardBagAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                // runOnUiThread runs the block at once when called on the main thread and posts it
                // there otherwise. LOADING_END is applied only after the adapter is attached.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setLoadState(mAdapter.LOADING_END);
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
    }

    /**
     * The order of these labels fixes the popup positions: 0 is adding a membership level and 1 is
     * adding a count card, matching the switch in initListener.
     */
    private List<String> getData() {  //新增PopopWindow选项
        List<String> list = new ArrayList<>();
        list.add("新增会员等级");
        list.add("新增次卡");
        return list;
    }

    //删除卡包列表选项卡片
    public void deleteItem(int type,int pos){
        // type selects the request. 0 deletes the level whose getId is at pos, 1 deletes the card
        // whose getExpense_card_id is at pos, and any other value does nothing. pos indexes mList,
        // the filtered list on screen, so callers must pass a position from the current tab.
        if(type == 0) {
            // Without a network connection the delete is skipped and no toast is shown.
            if (SystemUtil.isNetworkConnect(this)) {
                Map<String, Object> params = new HashMap<>();
                params.put("level_id", mList.get(pos).getId());
                RetrofitManager.createService(UserApiService.class).deleteLevel(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(this.bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if (BaseApplication.getInstance().interfaceState(CardBagAct.this,
                                        bean.getStatus(), bean.getMsg())) {
                                    // On success the whole card bag is fetched again instead of
                                    // removing the row locally, so both kinds and the current tab
                                    // are rebuilt from the server.
                                    getContensDatas();
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // A failed level delete leaves the list unchanged.
                                CustomToast.INSTANCE.showToast(CardBagAct.this, "会员等级删除失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            }
        }else if(type == 1){
            if (SystemUtil.isNetworkConnect(this)) {
                Map<String, Object> params = new HashMap<>();
                // Count cards are identified by expense_card_id, which is sent under the card_id
                // key.
                params.put("card_id", mList.get(pos).getExpense_card_id());
                RetrofitManager.createService(UserApiService.class).deleteCard(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(this.bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                if (BaseApplication.getInstance().interfaceState(CardBagAct.this,
                                        bean.getStatus(), bean.getMsg())) {
                                    getContensDatas();
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // A failed card delete leaves the list unchanged.
                                CustomToast.INSTANCE.showToast(CardBagAct.this, "次卡删除失败!请重试");
                            }
                        }, this, getString(R.string.web_loading), true));
            }
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this); //绑定下拉刷新监听
        group.setOnCheckedChangeListener(this);  //单选框组件监听事件
        // When this changes the checked button, RadioGroup calls onCheckedChanged. That sets the
        // bold typeface on rb_btn1, keeps selRadio at 0 and re-filters.
        group.check(R.id.rb_btn1); //单选框组件默认监听选择项

        //右侧工具点击监听
        mLucklyPopopWindow.setOnItemClickListener(new LucklyPopopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup is dismissed after this switch on every tap, whether or not a screen
                // was opened.
                switch (position) {
                    case 0:  //新增会员等级
                        try {
                            // Opening the add screen requires the stored authority data to have
                            // content and a vip_card_set authority equal to 1. If content is null,
                            // the popup simply closes with no message. Any exception from the
                            // nested getters is caught and dropped with the same result.
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().
                                        getCard_package_authority().getVip_card_set().getAuthority() == 1) {
                                    Bundle mBundle = new Bundle();
                                    // The add path passes type true and id 0. onItemClick passes
                                    // type false and the row's real id when it opens the same
                                    // screen for editing.
                                    mBundle.putBoolean("type", true);
                                    mBundle.putInt("id", 0);
                                    mBundle.putString("title", "新增会员等级");
                                    AppManager.getInstance().jumpActivity(CardBagAct.this,
                                            MembershipLevelAct.class, mBundle);
                                    getBuryingPoint("卡包-新增会员等级");
                                } else {
                                    CustomToast.INSTANCE.showToast(CardBagAct.this, "暂未开通会员卡设置权限");
                                }
                            }
                        } catch (Exception e) {

                        }
                        break;
                    case 1:   //新增次卡
                        try {
                            // Uses the same gate as case 0, but checks expense_card_set and leads
                            // to NewSubCardAct.
                            if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent() != null) {
                                if (PreferencesUtils.getU_AUTHORITY_JSON_DATA().getContent().
                                        getCard_package_authority().getExpense_card_set().getAuthority() == 1) {
                                    Bundle mBundle = new Bundle();
                                    mBundle.putBoolean("type", true);
                                    mBundle.putInt("id", 0);
                                    mBundle.putString("title", "新增次卡");
                                    AppManager.getInstance().jumpActivity(CardBagAct.this,
                                            NewSubCardAct.class, mBundle);
                                    getBuryingPoint("卡包-新增次卡");
                                } else {
                                    CustomToast.INSTANCE.showToast(CardBagAct.this, "暂未开通次卡设置权限");
                                }
                            }
                        } catch (Exception e) {

                        }
                        break;
                }
                mLucklyPopopWindow.dismiss();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:  //返回键
                AppManager.getInstance().finishActivity(CardBagAct.class);
                break;
            case R.id.iv_Btn:  //右侧工具按钮
                // The popup is shown against the window's decor view and positioned relative to
                // the tapped button.
                mLucklyPopopWindow.showAtLocation(getWindow().getDecorView(), view);
                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新列表数据
        getContensDatas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from the adapter and indexes mList, so the row's kind is read from that
        // entry's listType.
        switch (view.getId()) {
            case R.id.ll_subBtn:  //编辑会员等级或次卡(0会员卡、1次卡)
                // Level rows pass getId and open MembershipLevelAct. Card rows pass
                // getExpense_card_id and open NewSubCardAct. Both send type false.
                if (mList.get(position).getListType() == 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("type", false);
                    mBundle.putInt("id", mList.get(position).getId());
                    mBundle.putString("title", "编辑会员等级");
                    AppManager.getInstance().jumpActivity(this, MembershipLevelAct.class, mBundle);
                    getBuryingPoint("卡包-编辑会员等级");
                } else if (mList.get(position).getListType() == 1) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("type", false);
                    mBundle.putInt("id", mList.get(position).getExpense_card_id());
                    mBundle.putString("title", "编辑次卡");
                    AppManager.getInstance().jumpActivity(this, NewSubCardAct.class, mBundle);
                    getBuryingPoint("卡包-编辑次卡");
                }

                break;
            case R.id.iv_delBtn: //删除卡包选项
                recyclerView.closeMenu();
                if (mList.get(position).getListType() == 0) {
                    // Only the left dialog button acts: it calls deleteItem with this row's kind
                    // and position. The right button's handler is empty.
                    DialogUtils.getInstance().showToastDialog(this, "确定删除会员等级?",
                            new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> resultList) {
                                    deleteItem(0,position);
                                    getBuryingPoint("卡包-删除会员等级");
                                }

                                @Override
                                public void OnRightBtnClick(List<String> resultList) {

                                }
                            });
                } else if (mList.get(position).getListType() == 1) {
                    // The card dialog follows the same pattern as the level one and calls
                    // deleteItem with type 1.
                    DialogUtils.getInstance().showToastDialog(this, "确定下架次卡?",
                            new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> resultList) {
                                    deleteItem(1,position);
                                    getBuryingPoint("卡包-删除次卡");
                                }

                                @Override
                                public void OnRightBtnClick(List<String> resultList) {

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
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the resource id of the newly checked button. Any other id leaves selRadio as it
        // was, but the list is still re-filtered below.
        switch (i) {
            case R.id.rb_btn1: //选择会员等级
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                selRadio = 0;
                getBuryingPoint("卡包-会员等级");
                break;
            case R.id.rb_btn2: //选择次卡
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                selRadio = 1;
                getBuryingPoint("卡包-次卡");
                break;
        }
        // Open slide-out delete menus are closed before the rows change, so no menu stays open
        // over a different row.
        recyclerView.closeMenu(); //关闭全部卡片删除按钮
        // Only re-filters the data already in mAllList; no request is made when the tab changes.
        setAdapter();
    }

}
