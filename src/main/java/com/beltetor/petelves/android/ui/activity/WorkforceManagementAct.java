/*
 * Shows shifts split into one tab per schedulable day. One request loads the days and builds the
 * tabs; another loads every shift. The shifts shown are those whose work dates include the
 * selected tab's day. The two requests run independently and meet in setDayList, so whichever
 * arrives last decides the final list, and an empty selDate means no day filter yet. Shifts reload
 * on every onResume and on pull-to-refresh, and the header, add and row clicks open
 * ScheduleSettingAct or AddWorkAct.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.beltetor.petelves.android.ui.adapter.WorkforceManagementAda;
import com.beltetor.petelves.android.ui.entity.AllShiftInfo;
import com.beltetor.petelves.android.ui.entity.DateInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班管理（ClerkAct 打开）：按天看店里的排班，点一条修改（AddWorkAct），
 * 可新增排班（AddWorkAct）和设置班次（ScheduleSettingAct）。
 */
public class WorkforceManagementAct extends BaseActivity implements TabLayout.OnTabSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, WorkforceManagementAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_addBtn)
    TextView tv_addBtn;

    /**
     * Created on the first non-empty result and then reused. It holds mList itself, so mList must
     * be changed in place and never reassigned.
     */
    private WorkforceManagementAda mAdapter;
    /**
     * 可排班的日期（tab 一一对应）
     */
    private List<DateInfo.ContentBean.DateInfoBean> mDateList = new ArrayList<>();
    /**
     * 店里全部的排班
     */
    private List<AllShiftInfo.ContentBean.TypographyInfoBean> mAllList = new ArrayList<>();
    /**
     * 选中那天的排班，adapter 显示的就是它
     */
    private List<AllShiftInfo.ContentBean.TypographyInfoBean> mList = new ArrayList<>();
    /**
     * Date of the selected tab. It stays empty until the first tab is selected, and setDayList
     * then shows every shift.
     */
    private String selDate = "";

    @Override
    protected int initRootView() {
        return R.layout.lay_workforce_management;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("排班管理");
        tv_act_btn.setText("班次设置");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {
        // Only the days are fetched here. The shift list is first loaded by onResume, which runs
        // after this during start-up.
        getDateDatas();
    }

    @Override
    protected void initListener() {
        // Listeners are set before any tab exists. Adding the first tab in getDateDatas selects
        // it, and that selection is what first sets selDate.
        mTabLayout.addOnTabSelectedListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 从新增、修改排班回来时重新加载
     */
    @Override
    protected void onResume() {
        super.onResume();
        getContensDatas();
    }

    /**
     * 可排班的日期
     */
    public void getDateDatas() {
        // With no connection nothing is requested and no message is shown, so the tab bar stays
        // empty.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "date");
            // HttpResultFunc turns request errors into a stream result, TransformUtils sets the
            // schedulers, and bindToLifecycle ends the subscription at the lifecycle event
            // matching the one it started in.
            RetrofitManager.createService(UserApiService.class).getTypography(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<DateInfo>())
                    .compose(TransformUtils.<DateInfo>defaultSchedulers())
                    .compose(this.<DateInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<DateInfo>(new SubscriberOnNextListener<DateInfo>() {
                        @Override
                        public void onNext(DateInfo bean) {
                            // Tabs are rebuilt only when interfaceState accepts the response's
                            // status and message.
                            if (BaseApplication.getInstance().interfaceState(WorkforceManagementAct.this, bean.getStatus(), bean.getMsg())) {
                                mDateList.clear();
                                mDateList.addAll(bean.getContent().getDate_info());
                                mTabLayout.removeAllTabs();
                                // 添加第一个 tab 时会选中它，onTabSelected 按这天筛选
                                for (int i = 0; i < mDateList.size(); i++) {
                                    String date = mDateList.get(i).getDate();
                                    // The label keeps the date from its sixth character on, so a
                                    // ten-character date shows its last five characters, while a
                                    // date of five characters or fewer is shown whole. DateUtilsl
                                    // turns the week value into a day name.
                                    mTabLayout.addTab(mTabLayout.newTab().setText((date.length() > 5 ? date.substring(5) : date)
                                            + " " + DateUtilsl.getCalculateWeekDay(mDateList.get(i).getWeek())));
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
     * 全部排班
     */
    public void getContensDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "all");
            RetrofitManager.createService(UserApiService.class).getAllTypography(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<AllShiftInfo>())
                    .compose(TransformUtils.<AllShiftInfo>defaultSchedulers())
                    .compose(this.<AllShiftInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<AllShiftInfo>(new SubscriberOnNextListener<AllShiftInfo>() {
                        @Override
                        public void onNext(AllShiftInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(WorkforceManagementAct.this, bean.getStatus(), bean.getMsg())) {
                                mAllList.clear();
                                // A null shift array leaves mAllList empty, so the empty view is
                                // shown.
                                if (bean.getContent().getTypography_info() != null) {
                                    mAllList.addAll(bean.getContent().getTypography_info());
                                }
                                // Filters by the currently selected day. If the days have not
                                // loaded yet, selDate is empty and every shift is shown until the
                                // first tab is selected.
                                setDayList();
                            }
                            // The spinner is stopped whether or not the status was accepted. The
                            // null check covers a response that arrives after the views were
                            // unbound.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a toast is shown; mAllList and the displayed list are left as
                            // they were.
                            CustomToast.INSTANCE.showToast(WorkforceManagementAct.this, "获取排班失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 只留选中那天上班的排班；还没有日期时全部显示
     */
    public void setDayList() {
        // mList is cleared and refilled in place because the adapter holds this same list.
        // Example: with selDate set and three shifts, two of which list that date among their work
        // dates, mList ends with those two in mAllList's order.
        mList.clear();
        for (int i = 0; i < mAllList.size(); i++) {
            if (StringUtils.isEmpty(selDate) || isWorkDay(mAllList.get(i), selDate)) {
                mList.add(mAllList.get(i));
            }
        }
        setAdapter();
    }

    /**
     * Matches by exact string equality against each work date; a null work-date list counts as no
     * match. Calling equals on date keeps null entry dates from throwing.
     */
    private boolean isWorkDay(AllShiftInfo.ContentBean.TypographyInfoBean info, String date) {
        if (info.getWork_date() != null) {
            for (int i = 0; i < info.getWork_date().size(); i++) {
                if (date.equals(info.getWork_date().get(i).getDate())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAdapter() {
        // An empty result hides the list and shows null_view but keeps the adapter, so the next
        // non-empty result only needs notifyDataSetChanged.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new WorkforceManagementAda(this, mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
                // The load state is set to LOADING_END once, when the adapter is created; later
                // reloads leave it as is.
                mAdapter.setLoadState(mAdapter.LOADING_END);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the shifts; the day tabs are kept.
        getContensDatas();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The bounds check skips any tab position with no matching entry in mDateList.
        if (tab.getPosition() >= 0 && tab.getPosition() < mDateList.size()) {
            selDate = mDateList.get(tab.getPosition()).getDate();
            setDayList();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_addBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(WorkforceManagementAct.class);
                break;
            case R.id.tv_act_btn://班次设置
                AppManager.getInstance().jumpActivity(this, ScheduleSettingAct.class, null);
                break;
            case R.id.tv_addBtn://新增排班
                Bundle bundle = new Bundle();
                // Extras for a new entry: type true and empty ids, in contrast with false and the
                // row's ids in onItemClick.
                bundle.putBoolean("type", true);
                bundle.putString("shift_id", "");
                bundle.putString("employee_id", "");
                bundle.putString("title", "新增排班");
                AppManager.getInstance().jumpActivity(this, AddWorkAct.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on a row's ll_subBtn are handled. position indexes mList, the filtered list
        // the adapter shows, not mAllList.
        switch (view.getId()) {
            case R.id.ll_subBtn://修改排班
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", false);
                // Ids are passed as strings through String.valueOf, whatever their type in the
                // entity.
                bundle.putString("shift_id", String.valueOf(mList.get(position).getShift_id()));
                bundle.putString("employee_id", String.valueOf(mList.get(position).getEmployee_id()));
                bundle.putString("title", "修改排班");
                AppManager.getInstance().jumpActivity(this, AddWorkAct.class, bundle);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
