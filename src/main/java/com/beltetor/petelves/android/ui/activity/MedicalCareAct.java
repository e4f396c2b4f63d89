/*
 * Shows a paged list of send records from getSmsSendRecord, with pull-to-refresh and load-more on
 * scroll, and loads employee names for an assignee dialog. initData starts with onRefresh, which
 * resets the page counter and asks for the first page with clearing on. Each success appends to
 * mList and calls setAdapter, which switches between the list and the empty view. The time and
 * type filters rewrite their labels and run onRefresh again. The fields page, total and mList are
 * shared by refresh, load-more and error rollback, so these paths must keep them consistent.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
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
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.dialog.StatisticsTimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.MedicalCareAda;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.ui.entity.MessageRecordBean;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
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
 * Acts as its own pull-to-refresh listener and as the adapter's item-click listener, so both
 * gestures arrive at methods of this class.
 */
public class MedicalCareAct extends BaseActivity implements MedicalCareAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;//标题

    private MedicalCareAda mAdapter;//适配器

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;//列表
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    @BindView(R.id.null_view)
    LinearLayout null_view;//默认显示图

    @BindView(R.id.tv_selTime)
    TextView tv_selTime;
    @BindView(R.id.tv_dataType)
    TextView tv_dataType;

    /**
     * page is the number of the last page requested (0 means none yet). total is the record count
     * reported by the server, which load-more compares with mList.size().
     */
    private int page = 0, total = 0;
    /**
     * Accumulates the rows of every loaded page. Only a refresh response clears it.
     */
    private List<MessageRecordBean.ContentBean.SmsSendRecordInfoBean> mList = new ArrayList<>();

    /**
     * Parallel lists filled together in getEmployeeInfo: strList holds the name of the employee at
     * the same index in mStrList.
     */
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mStrList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();
    /**
     * One Timer serves all delayed load-more requests on a single background thread; onDestroy
     * cancels it.
     */
    private final Timer loadMoreTimer = new Timer();

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn, R.id.tv_selTime, R.id.tv_dataType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(MedicalCareAct.class);
                break;

            case R.id.iv_Btn:
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", false);
                AppManager.getInstance().jumpActivity(this, AddMedicalCareAct.class, bundle);
                break;

            case R.id.tv_selTime:
                // The dialog gets the current label text and true. Confirming writes the chosen
                // title back into the label and reloads the list from the first page.
                DialogUtils.getInstance().showStatisticsTimeChoiceDialog(this, tv_selTime.getText().toString(), true, new StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener() {
                    @Override
                    public void onOKBtnClick(String title) {
                        tv_selTime.setText(title);
                        onRefresh();
                    }
                });
                break;

            case R.id.tv_dataType:
                // Declared final so the anonymous listener can read it. The clicked position
                // indexes this list directly, so the dialog's order must match this order.
                final List<String> list = new ArrayList<>();
                list.add("全部");
                list.add("内驱");
                list.add("外驱");
                list.add("疫苗");
                DialogUtils.getInstance().showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_dataType.setText(list.get(position));
                        onRefresh();
                    }
                }, list);
                break;

            default:
                break;
        }
    }

    @Override
    protected int initRootView() {
        return R.layout.lay_medical_care;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("医疗");
        iv_Btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));

        // The time label starts as the current year and month joined by a hyphen, built from
        // DateUtilsl.
        tv_selTime.setText(DateUtilsl.getYearTime() + "-" + DateUtilsl.getMonthTime());
    }

    @Override
    protected void initData() {
        // The record list is requested first and the employee names second. The two requests are
        // independent and share no state.
        onRefresh();
        getEmployeeInfo();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer is switched to LOADING before the check, and the else branch then
                // replaces it with LOADING_END.
                mAdapter.setLoadState(mAdapter.LOADING);
                // Example: total 40 with 30 rows loaded schedules a request (page 3 at 15 per
                // page). With 40 rows loaded the footer shows LOADING_END and no request is made.
                if (mList.size() < total) {
                    // The task runs on the Timer thread after 500 ms, so it posts back with
                    // runOnUiThread. The request and the adapter calls must run on the main
                    // thread.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);
                                    // LOADING_COMPLETE is set as soon as the request is issued,
                                    // not when its response arrives.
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
        // Cancelling discards any pending load-more task, so no fetch starts after the activity is
        // destroyed. From then on, any schedule() on this Timer throws an IllegalStateException.
        loadMoreTimer.cancel();
        super.onDestroy();
    }

    protected int getPage() {
        // Pre-increment: after initializationPage sets page to 0, the first call returns 1, then
        // 2, 3 and so on.
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }


    public void getEmployeeInfo() {
        // When offline it returns at once, leaving the employee lists as they were.
        if (!SystemUtil.isNetworkConnect(this)) return;
        Map<String, Object> params = new HashMap<>();

        //查询条件
        params.put("page", 1);
        // A very large page size fetches all employees as one page, so there is no paging for
        // names.
        params.put("page_size", 999999);

        RetrofitManager.createService(UserApiService.class)
                .getEmployee(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<EmployeeInfo>() {
                    @Override
                    public void onNext(EmployeeInfo bean) {

                        // interfaceState decides from the response status and message whether the
                        // body is used at all.
                        if (BaseApplication.getInstance().interfaceState(MedicalCareAct.this, bean.getStatus(), bean.getMsg())) {
                            // The lists are replaced only when the response has at least one
                            // employee. An empty result keeps the names from before.
                            if (bean.getContent().getEmployee_info().size() > 0) {
                                if (mStrList.size() > 0) mStrList.clear();
                                if (strList.size() > 0) strList.clear();

                                mStrList.addAll(bean.getContent().getEmployee_info());
                                for (int i = 0; i < bean.getContent().getEmployee_info().size(); i++) {
                                    strList.add(bean.getContent().getEmployee_info().get(i).getName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, getString(R.string.web_loading), false));
    }

    public void getContensDatas(final boolean isClear) {
        // Offline: the spinner is stopped and the method returns before getPage() runs, so the
        // page counter is not advanced.
        if (!SystemUtil.isNetworkConnect(this)) {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        // The page number comes from getPage(), which advances page before the request is sent; a
        // failed request must undo that (see onError).
        Map<String, Object> params = new HashMap<>();

        //查询条件
        params.put("page", getPage());
        params.put("page_size", 15);

        RetrofitManager.createService(UserApiService.class)
                .getSmsSendRecord(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MessageRecordBean>() {
                    @Override
                    public void onNext(MessageRecordBean bean) {
                        if (BaseApplication.getInstance().interfaceState(MedicalCareAct.this, bean.getStatus(), bean.getMsg())) {
                            // Old rows are cleared only when a refresh succeeds, so they stay on
                            // screen until the new first page has arrived.
                            if (isClear && mList.size() > 0) mList.clear();

                            // total is overwritten by every response, so the load-more check
                            // always uses the newest count.
                            total = bean.getContent().getCount();
                            mList.addAll(bean.getContent().getSms_send_record_info());

                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rollback example: refresh sets page to 1, load-more advances it to 2,
                        // and that request fails, so page goes back to 1 and the next scroll asks
                        // for page 2 again. A failed refresh keeps its value, because the next
                        // refresh resets page anyway.
                        if (!isClear) page--;
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CustomToast.INSTANCE.showToast(MedicalCareAct.this, "获取数据失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));
    }

    public void setAdapter() {
        // With no rows at all the empty view replaces the list; otherwise the list is shown.
        if (mList.size() > 0) {
            initAinm(recyclerView);
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are created on the first non-empty load only. Later
            // loads just notify the existing adapter of changes.
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                mAdapter = new MedicalCareAda(this, DensityUtil.getWindowWidth(this), mList);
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

        // The refresh spinner is stopped in both branches, so a refresh that returns no rows still
        // ends its animation.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The page is reset before the fetch so that getPage() inside getContensDatas returns 1.
        initializationPage();
        getContensDatas(true);
    }


    @Override
    public void onItemClick(View view, int position) {
        // This fixed number is the one the iv_btn2 branch dials; it does not depend on the clicked
        // position.
        final String userPhone = "13000000000";
        switch (view.getId()) {
            case R.id.ll_subBtn:
                Bundle mBundle = new Bundle();
                // The detail screen always receives id 0, whatever the position clicked.
                mBundle.putInt("id", 0);
                AppManager.getInstance().jumpActivity(this, MedicalCareDetailsAct.class, mBundle);
                break;

            case R.id.iv_delCBtn:
                DialogUtils.getInstance().showToastDialog(MedicalCareAct.this, "确定删除吗", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {

                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;

            case R.id.tv_btn1:
                // When names are loaded the assignee dialog opens with them. Otherwise the names
                // are fetched and the user has to tap again to see the dialog.
                if (strList.size() > 0) {
                    DialogUtils.getInstance().showExecutiveDialog(MedicalCareAct.this, strList, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {

                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                } else {
                    getEmployeeInfo();
                }

                break;

            case R.id.iv_btn2:
                DialogUtils.getInstance().showToastDialog(MedicalCareAct.this, "确定拨打电话吗", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {

                        if (!StringUtils.isEmpty(userPhone)) {
                            // On a tablet the dialer opens only if isPadCall allows it, else a
                            // toast is shown. ACTION_DIAL opens the dialer with the number filled
                            // in and does not place the call itself.
                            if (SystemUtil.isPad(MedicalCareAct.this)) {
                                if (SystemUtil.isPadCall(MedicalCareAct.this)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + userPhone);
                                    intent.setData(data);
                                    startActivity(intent);
                                } else {
                                    CustomToast.INSTANCE.showToast(MedicalCareAct.this, "当前设备不支持通话功能");
                                }

                            } else {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + userPhone);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
        }
        // Runs after every branch, including ids no case matches, so the slide menu of the clicked
        // row is closed after any item click.
        recyclerView.closeMenu();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
