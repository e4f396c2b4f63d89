/*
 * Lets the user pick members for a group SMS and hands the chosen ones back to the caller. Member
 * levels load as tabs, and the member list pages in, filtered by the search text and the selected
 * level. Selection is held in two places kept in step: the sel flag on each loaded item in mList,
 * and mSelectList, which starts from the caller's "list" extra and goes back as "resultList". Tab
 * changes, pull-to-refresh and search reset the page and replace the list. Scrolling to the end
 * fetches the next page after a short delay while fewer than total members are loaded. setTextType
 * redraws the select-all box and the next button after each selection change.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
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
import com.beltetor.petelves.android.ui.adapter.MembershipListAda;
import com.beltetor.petelves.android.ui.entity.CardBagInfo;
import com.beltetor.petelves.android.ui.entity.Member;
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
 * @description: 选择会员
 */
public class GroupSMSMembersAct extends BaseActivity implements MembershipListAda.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rb_clickBtn)
    CheckBox rb_clickBtn;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    Bundle bundle;
    private MembershipListAda mAdapter;

    /**
     * Level tabs in tab order; index 0 holds an added all-members entry, so a tab's position
     * indexes this list directly.
     */
    private List<CardBagInfo.ContentBean.LevelInfoBean> mTabList = new ArrayList<>();
    /**
     * Members loaded so far across pages, in display order; the adapter is built on this same
     * list, so it is changed in place rather than reassigned.
     */
    private List<Member.ContentBean.MemberInfoBean> mList = new ArrayList<>();
    /**
     * Chosen members; it may hold members not in mList, such as those passed in by the caller, and
     * setAdapter marks them selected when they appear.
     */
    private List<Member.ContentBean.MemberInfoBean> mSelectList = new ArrayList<>();
    /**
     * page is the last page number requested and is advanced by getPage before each request; total
     * is the server's member count for the current filter and stops further load-more calls.
     */
    private int page = 0, total = 0;
    /**
     * Sent as level_id; empty means no level filter.
     */
    private String tabID = "";
    /**
     * One timer for delayed load-more requests; it is cancelled in onDestroy.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_group_smsmembers;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("会员列表");
        try {
            // Pre-selected members from the caller; any exception while reading the extra is
            // swallowed.
            mSelectList = (ArrayList) getIntent().getSerializableExtra("list");
        } catch (Exception e) {
        }
    }

    @Override
    protected void initViews() {
        // The watcher only toggles the clear button; a query is sent only from the search button,
        // refresh or a tab change.
        et_searchCont.addTextChangedListener(textWatch);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));

    }


    @Override
    protected void initData() {
        // Only tabs are fetched here; member pages are requested from tab selection, refresh,
        // search and load-more.
        getTabDatas();
    }


    /**
     * 获取标签数据
     **/
    public void getTabDatas() {
        // Without a network connection nothing is requested and no message is shown.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("card_id", "");
            RetrofitManager.createService(UserApiService.class)
                    .getCardBagList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<CardBagInfo>())
                    .compose(TransformUtils.<CardBagInfo>defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<CardBagInfo>(new SubscriberOnNextListener<CardBagInfo>() {
                        @Override
                        public void onNext(CardBagInfo bean) {
                            // interfaceState decides whether the status counts as success; if not,
                            // the existing tabs stay unchanged.
                            if (BaseApplication.getInstance().interfaceState(GroupSMSMembersAct.this, bean.getStatus(), bean.getMsg())) {
                                // Old tabs are removed first so a repeated fetch does not add
                                // duplicates.
                                if (mTabList.size() > 0) {
                                    mTabList.clear();
                                    mTabLayout.removeAllTabs();
                                }

                                mTabList.addAll(bean.getContent().getLevel_info());
                                // Prepends an all-members tab with id 0; onTabSelected turns any
                                // id not above 0 into an empty level filter.
                                CardBagInfo.ContentBean.LevelInfoBean info = new CardBagInfo.ContentBean.LevelInfoBean();
                                info.setName("全部");
                                info.setId(0);
                                mTabList.add(0, info);
                                if (mTabList.size() > 0) {
                                    for (int i = 0; i < mTabList.size(); i++) {
                                        mTabLayout.addTab(mTabLayout.newTab()
                                                .setText(mTabList.get(i).getName()));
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取会员数据
     **/
    public void getContensDatas(boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // The search text is sent even when empty, so refresh and tab changes list every
            // member of the level.
            params.put("key", et_searchCont.getText().toString());
            // getPage advances page before it is sent: the first request after initializationPage
            // asks for page 1 and the next load-more asks for page 2.
            params.put("page", getPage());//当前第几页
            params.put("page_size", 15);//每页显示的条数
            params.put("level_id", tabID);//标签
            RetrofitManager.createService(UserApiService.class)
                    .getMenber(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Member>())
                    .compose(TransformUtils.<Member>defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Member>(new SubscriberOnNextListener<Member>() {
                        @Override
                        public void onNext(Member bean) {
                            if (BaseApplication.getInstance().interfaceState(GroupSMSMembersAct.this, bean.getStatus(), bean.getMsg())) {
                                // isClear is true for a fresh query from search, refresh or a tab
                                // change and replaces the list; false appends the next page.
                                if (isClear) {
                                    if (mList.size() > 0) {
                                        mList.clear();
                                    }
                                }
                                // total follows the latest response and decides whether another
                                // page is requested.
                                total = bean.getContent().getMember_num();
                                mList.addAll(bean.getContent().getMember_info());

                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed next-page load steps page back, so the next scroll asks for
                            // the same page again; for example, if page 3 fails, page returns to 2
                            // and the retry requests 3.
                            if (!isClear) page--;
                            // Stops the pull-to-refresh spinner on failure as well, since
                            // setAdapter is not reached.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                            CustomToast.INSTANCE.showToast(GroupSMSMembersAct.this, "获取会员失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }


    /**
     * Pre-increments and returns the new value, so each call moves page forward; call it exactly
     * once per request.
     */
    protected int getPage() {
        return ++this.page;
    }

    public void initializationPage() {
        this.page = 0;
    }


    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Responses bring new objects, so selection is restored by matching ids against
            // mSelectList, and each loaded member with a selected id gets its sel flag set.
            if (mSelectList.size() > 0) {
                for (int i = 0; i < mSelectList.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mSelectList.get(i).getId() == mList.get(j).getId()) {
                            mList.get(j).setSel(true);
                        }
                    }
                }
            }
            initAinm(recyclerView);
            // The adapter is created once over mList itself; later calls only notify it of
            // changes.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new MembershipListAda(this, DensityUtil.getWindowWidth(this), mList);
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
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Runs in both branches so the counter and buttons reflect the new list size.
        setTextType();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        mTabLayout.setOnTabSelectedListener(this);
        //配置RecyclerView的滑动监听器（下滑加载更多）
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 1: 加载中
                mAdapter.setLoadState(mAdapter.LOADING);
                // For example, with total 40 and 30 loaded another page is requested; at 40 the
                // end footer is shown instead.
                if (mList.size() < total) {
                    // The task runs on the timer's own thread after 500 ms, so it switches to the
                    // UI thread before touching views or starting the request.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // 2: 加载完成
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    // 3: 没有更多
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps a pending load-more from running after the activity is
        // destroyed.
        loadMoreTimer.cancel();
        super.onDestroy();
    }


    public void nextStep() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returns mSelectList, including any caller-supplied members that are still selected.
        bundle.putSerializable("resultList", (Serializable) mSelectList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        AppManager.getInstance().finishActivity(GroupSMSMembersAct.class);
    }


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

    @OnClick({R.id.iv_backBtn, R.id.iv_clearBtn, R.id.tv_sousuoBtn, R.id.rb_clickBtn, R.id.tv_nextStepBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn://返回-----------------
                AppManager.getInstance().finishActivity(GroupSMSMembersAct.class);
                break;
            case R.id.iv_clearBtn://清除内容-----------------
                // Clearing the text does not reload; the list keeps its last results.
                et_searchCont.setText("");
                break;
            case R.id.tv_sousuoBtn://搜索-----------------
                String number = et_searchCont.getText().toString();
                // Search requires text; refresh or the all tab lists members without a keyword.
                if (StringUtils.isEmpty(number)) {
                    CustomToast.INSTANCE.showToast(GroupSMSMembersAct.this, "请输入姓名 电话 动物昵称");
                    return;
                }
                // Resets to page 1 and replaces the list with the search results.
                initializationPage();
                getContensDatas(true);
                break;
            case R.id.rb_clickBtn://全选-----------------
                // Checking replaces the selection with every loaded member, so selected members
                // not in mList are dropped; unchecking empties the selection entirely.
                if (rb_clickBtn.isChecked()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSel(true);
                    }
                    mSelectList.clear();
                    mSelectList.addAll(mList);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSel(false);
                    }
                    mSelectList.clear();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                setTextType();
                break;
            case R.id.tv_nextStepBtn://下一步-----------------
                // Asks for confirmation and shows the count; only the left button returns the
                // selection.
                if (mSelectList.size() > 0) {
                    DialogUtils.getInstance().showToastDialog(GroupSMSMembersAct.this, "共选择 " + mSelectList.size() + " 位会员 \n是否确认", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            nextStep();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });

                } else {
                    CustomToast.INSTANCE.showToast(GroupSMSMembersAct.this, "未选择会员");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Deselecting removes the first selected entry with the same id and name;
                // selecting appends the list item itself.
                if (mList.get(position).isSel()) {
                    mList.get(position).setSel(false);
                    for (int i = 0; i < mSelectList.size(); i++) {
                        if (mList.get(position).getId() == mSelectList.get(i).getId() &&
                                mList.get(position).getName().equals(mSelectList.get(i).getName())) {
                            mSelectList.remove(i);
                            break;
                        }
                    }
                } else {
                    mList.get(position).setSel(true);
                    mSelectList.add(mList.get(position));
                }
                setTextType();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1 and replaces the list; tab selection also goes through here.
        initializationPage();
        getContensDatas(true);
    }


    public void setTextType() {
        // Any exception while updating these views is swallowed.
        try {
            // Next is clickable and highlighted only when at least one member is selected.
            if (mSelectList.size() > 0) {
                tv_nextStepBtn.setClickable(true);
                tv_nextStepBtn.setBackgroundColor(Color.parseColor("#3B91F7"));
            } else {
                tv_nextStepBtn.setClickable(false);
                tv_nextStepBtn.setBackgroundColor(Color.parseColor("#E8E8E8"));
            }

            // The select-all box shows checked when the counts match, which also holds when both
            // are zero.
            if (mSelectList.size() == mList.size()) {
                rb_clickBtn.setChecked(true);
            } else {
                rb_clickBtn.setChecked(false);
            }
            rb_clickBtn.setText("已选 " + mSelectList.size() + "  件商品");
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(rb_clickBtn.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3B91F7"));
            // Colors the text from the first single space to one past the double space; with 3
            // selected the span runs from index 2 to 5 and covers the count and the spaces around
            // it.
            spannableBuilder.setSpan(colorSpan, rb_clickBtn.getText().toString().indexOf(" "), rb_clickBtn.getText().toString().indexOf("  ") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rb_clickBtn.setMovementMethod(LinkMovementMethod.getInstance());
            rb_clickBtn.setText(spannableBuilder);
        } catch (Exception e) {
        }
    }


    /**
     * Tab切换
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Ids above 0 filter by that level; the all tab's id 0 clears the filter.
            if (mTabList.get(tab.getPosition()).getId() > 0) {
                tabID = String.valueOf(mTabList.get(tab.getPosition()).getId());
            } else {
                tabID = "";
            }
            // Any tab change reloads from page 1 with the new filter.
            onRefresh();
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
