/*
 * Lists a shop's members, lets the user tick some of them, and moves the ticked members to a
 * membership level chosen in a picker. initData loads the level list, which builds the tabs, the
 * picker options and the name-to-id lookup, and then loads page 1 of members. Pages are fetched
 * ten at a time into mAllList, and setAdapter copies into mList, the list the adapter shows, only
 * the members whose level name matches the selected tab. Pull-to-refresh, search and a finished
 * move all restart from page 1, while scrolling to the end appends the next page after a
 * half-second timer.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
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
import com.beltetor.petelves.android.ui.adapter.UpdateMembershipLevelAda;
import com.beltetor.petelves.android.ui.entity.LevelInfo;
import com.beltetor.petelves.android.ui.entity.Member;
import com.beltetor.petelves.android.ui.entity.Null;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改会员等级,
 */
public class UpdateMembershipLevelAct extends BaseActivity implements UpdateMembershipLevelAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.ll_seachView)
    LinearLayout ll_seachView;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    private UpdateMembershipLevelAda mAdapter;
    /**
     * Tab labels in tab order, so index i here is the label of the tab at position i; index 0 is
     * always the "全部" (all) tab.
     */
    private List<String> tabTitle = new ArrayList<>();
    /**
     * Level names offered by the picker; the picker's selected index is read from this list.
     */
    private List<String> gradeList = new ArrayList<String>();
    /**
     * Level records from the server, kept so that getLevelID can turn a picked level name into its
     * id.
     */
    private List<LevelInfo.ContentBean.LevelInfoBean> vipLevel = new ArrayList<>();
    /**
     * Every member loaded so far across all fetched pages, before any tab filtering.
     */
    private List<Member.ContentBean.MemberInfoBean> mAllList = new ArrayList<>();
    /**
     * Members matching the selected tab. The adapter is built on this same list object, so it must
     * be cleared and refilled in place, never reassigned, or the adapter would stop seeing
     * changes.
     */
    private List<Member.ContentBean.MemberInfoBean> mList = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means no page yet, because getPage pre-increments it
     * before each request.
     */
    private int page = 0;
    /**
     * Member count reported by the latest page response, compared against mList.size() to decide
     * whether more pages remain.
     */
    private int total = 0;
    /**
     * Label of the selected tab, used by setAdapter as the filter; "全部" disables filtering.
     */
    private String tabStr="全部";
    /**
     * Runs the delayed load-more tasks on a background thread, and is cancelled in onDestroy so no
     * pending load fires after the screen is gone.
     */
    private final Timer loadMoreTimer = new Timer();
    @Override
    protected int initRootView() {
        return R.layout.lay_update_membership_level;
    }

    @Override
    protected void initTitle() {
        iv_Btn.setVisibility(View.VISIBLE);
        iv_Btn.setBackgroundResource(R.mipmap.vip_move_serch);
        tv_act_title.setText("会员等级");
    }

    @Override
    protected void initViews() {
        et_searchCont.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {
        getVipLevels();
        onRefresh();
    }

    /**
     * 获取会员等级列表
     */
    public void getVipLevels() {
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class)
                    .getviplevel(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<LevelInfo>())
                    .compose(TransformUtils.<LevelInfo>defaultSchedulers())
                    .compose(this.<LevelInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<LevelInfo>(new SubscriberOnNextListener<LevelInfo>() {
                        @Override
                        public void onNext(LevelInfo bean) {
                            // The response is used only when interfaceState accepts its status and
                            // message.
                            if (BaseApplication.getInstance().interfaceState(UpdateMembershipLevelAct.this, bean.getStatus(), bean.getMsg())) {
                                // An empty level list leaves the existing tabs and lookups
                                // unchanged.
                                if (bean.getContent().getLevel_info().size() > 0) {
                                    tabTitle.clear();
                                    mTabLayout.removeAllTabs();
                                    vipLevel.clear();
                                    vipLevel.addAll(bean.getContent().getLevel_info());
                                    // The "全部" tab is added before the level tabs, so tab position
                                    // i matches tabTitle index i and level tabs start at position
                                    // 1.
                                    mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
                                    tabTitle.add("全部");
                                    for (int i = 0; i < bean.getContent().getLevel_info().size(); i++) {
                                        gradeList.add(bean.getContent().getLevel_info().get(i).getName());
                                        tabTitle.add(bean.getContent().getLevel_info().get(i).getName());
                                        mTabLayout.addTab(mTabLayout.newTab().setText(bean.getContent().getLevel_info().get(i).getName()));
                                    }
                                }

                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));

        }
    }

    /**
     * @param isClear 是否刷新
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            // With an empty search box the search bar is collapsed before the request.
            if (StringUtils.isEmpty(et_searchCont.getText().toString())) {
                initReduce();
            }
            Map<String, Object> params = new HashMap<>();
            // Sends the search text as the key, so the same request serves both plain paging and
            // searching.
            params.put("key", et_searchCont.getText().toString());
            // getPage increments page first, so after onRefresh resets page to 0 this request asks
            // for page 1.
            params.put("page", getPage());
            params.put("page_size", 10);
            RetrofitManager.createService(UserApiService.class)
                    .getMenber(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Member>())
                    .compose(TransformUtils.<Member>defaultSchedulers())
                    .compose(this.<Member>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Member>(new SubscriberOnNextListener<Member>() {
                        @Override
                        public void onNext(Member bean) {
                            if (BaseApplication.getInstance().interfaceState(UpdateMembershipLevelAct.this, bean.getStatus(), bean.getMsg())) {
                                // A refresh replaces everything loaded so far, while a load-more
                                // appends the new page to the members already held.
                                if (isClear && mAllList.size() > 0) {
                                    mAllList.clear();
                                }

                                total = bean.getContent().getMember_num();
                                mAllList.addAll(bean.getContent().getMember_info());
                                // Rebuilds the filtered list from mAllList and updates the view.
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(UpdateMembershipLevelAct.this, "获取会员失败!请重试");
                            // Rolls back the increment of a failed load-more, so the next attempt
                            // asks for the same page again; for example, if page 3 fails, page
                            // returns to 2 and the retry requests 3.
                            if (!isClear) page--;
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, this, getString(R.string.web_loading), true));
        } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Pre-increments and returns page, so each call both advances the counter and yields the page
     * to request.
     */
    protected int getPage() {
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * Rebuilds mList from mAllList for the current tab, then shows the list or the empty view,
     * refreshes the ticked count and stops the refresh spinner.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            mList.clear();
        }
        if ("全部".equals(tabStr)) {
            mList.addAll(mAllList);
        } else {
            for (int i = 0; i < mAllList.size(); i++) {
                // Filters by comparing each member's level name with the tab label, so filtering
                // covers only the pages already loaded.
                if (tabStr.equals(mAllList.get(i).getLevel_name())) {
                    mList.add(mAllList.get(i));
                }
            }
        }
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and layout manager are created on the first non-empty result only; later
            // results just notify the existing adapter.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new UpdateMembershipLevelAda(this, DensityUtil.getWindowWidth(this), mList);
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
            // An empty filtered result shows the empty view; the adapter, if any, keeps its state.
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        getClickItemSize();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Counts ticked members in the visible list and writes the count into tv_selNum, whose text
     * the next-step button later parses as its only record of how many are ticked.
     */
    public void getClickItemSize() {
        int itemClick = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSel()) {
                itemClick += 1;
            }
        }
        tv_selNum.setText(String.valueOf(itemClick));
    }

    /**
     * Returns the id of the first level whose name matches, or 0 when no level has that name.
     */
    public int getLevelID(String levelName) {
        int id = 0;
        for (int i = 0; i < vipLevel.size(); i++) {
            if (levelName.equals(vipLevel.get(i).getName())) {
                id = vipLevel.get(i).getId();
                break;
            }
        }
        return id;
    }

    /**
     * 修改会员等级
     *
     * @param levelName 等级名称
     */
    public void putUpdateMember(final String levelName) {
        if (SystemUtil.isNetworkConnect(this)) {
            List<Integer> list = new ArrayList<Integer>();
            list.clear();
            // Only ticked members in the visible, tab-filtered list are collected; ticked members
            // hidden by the current tab are not sent.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSel()) {
                    list.add(mList.get(i).getId());
                }
            }


            Map<String, Object> params = new HashMap<>();
            params.put("level_id", getLevelID(levelName));
            params.put("member_id", list);

            // Sends a JSON body with level_id and a member_id array, for example
            // {"level_id":5,"member_id":[12,40]}.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
            Log.e("TAG", "json==" + new Gson().toJson(params));
            RetrofitManager.createService(UserApiService.class)
                    .putMemberMove(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(UpdateMembershipLevelAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(UpdateMembershipLevelAct.this, "会员移动成功");
                                // Reloads from page 1 so the moved members show their new level.
                                onRefresh();
                                for (int i = 0; i < tabTitle.size(); i++) {
                                    if (levelName.equals(tabTitle.get(i))) {
                                        // Selects the tab for the target level; the selection goes
                                        // through onTabSelected, which sets tabStr and refilters,
                                        // so the user sees the moved members in their new group.
                                        mTabLayout.getTabAt(i).select();
                                        break;
                                    }

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(UpdateMembershipLevelAct.this, "会员移动失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 显示会籍等级滑轮选择器
     */
    private void showGradePickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                putUpdateMember(gradeList.get(options1));

            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setDividerColor(Color.parseColor("#FFDDDDDD"))
                .setSubmitColor(Color.parseColor("#3C91F7"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EDEDED"))
                .setTextColorCenter(Color.parseColor("#000000")) //设置选中项文字颜色
                .setContentTextSize(20).build();
        pvOptions.setPicker(gradeList);
        pvOptions.show();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        mTabLayout.setOnTabSelectedListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                mAdapter.setLoadState(mAdapter.LOADING);
                // Compares the filtered list size with the server total; once they are equal, the
                // adapter is told there is nothing more to load.
                if (mList.size() < total) {
                    // 延时0.5s后加载下一页
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // 刷新列表数据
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
                    //没有更多数据了
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the activity is torn down, dropping any scheduled load-more.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn, R.id.tv_sousuoBtn, R.id.iv_clearBtn, R.id.tv_nextStepBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(UpdateMembershipLevelAct.class);
                break;
            case R.id.iv_Btn:
                //搜索栏
                initExpand();
                break;
            case R.id.tv_sousuoBtn:
                onRefresh();
                break;
            case R.id.iv_clearBtn:
                // Clearing empties the search text, hides the bar and reloads from page 1, so the
                // list returns to all members.
                et_searchCont.setText("");
                initReduce();
                onRefresh();
                break;
            case R.id.tv_nextStepBtn:
                // Reads the ticked count from tv_selNum, which getClickItemSize keeps current
                // after each refresh and each tick.
                if (Integer.parseInt(tv_selNum.getText().toString()) > 0) {
                    DialogUtils.getInstance().showToastDialog(UpdateMembershipLevelAct.this, "确定移动会员?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            // Confirming with the left button opens the level picker, whose
                            // selection then triggers the move request.
                            showGradePickerView();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });


                } else {
                    CustomToast.INSTANCE.showToast(UpdateMembershipLevelAct.this, "请勾选须要移动的会员");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Tapping the tick area flips the member's selection flag, then redraws and
                // recounts.
                if (mList.get(position).isSel()) {
                    mList.get(position).setSel(false);
                } else {
                    mList.get(position).setSel(true);
                }
                mAdapter.notifyDataSetChanged();
                getClickItemSize();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Resets paging to 0 and requests with isClear true, so the next response replaces all loaded
     * members with page 1.
     */
    @Override
    public void onRefresh() {
        initializationPage();
        getContensDatas(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Ignores selections made while no tab labels are stored, so tabTitle.get is never called
        // on an empty list.
        if (tabTitle.size() > 0) {
            tabStr = tabTitle.get(tab.getPosition());
            Log.e("TAG", "tabStr==" + tabTitle.get(tab.getPosition()));
            setAdapter();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Shows the clear button only while the search box holds at least one character.
        @Override
        public void afterTextChanged(Editable s) {
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Shows the search bar and gives it a layout animation; children start in order, each delayed
     * by 0.2 of the animation's duration.
     */
    public void initExpand() {
        ll_seachView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.items_tablay_animation);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(0.2f);
        ll_seachView.setLayoutAnimation(lac);
    }

    /**
     * 隐藏搜索栏
     */
    private void initReduce() {
        ll_seachView.setVisibility(View.GONE);
    }

    /**
     * Bluetooth connection callback required by the base class; this screen does nothing with it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
