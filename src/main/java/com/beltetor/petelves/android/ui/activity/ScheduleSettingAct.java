/*
 * Shows a list of shifts and lets the user add, edit or delete them. Each onResume and each
 * swipe-to-refresh calls getContensDatas, which fetches the shifts with the stored user key. It
 * then replaces the contents of mList and calls setAdapter to build or refresh the list. Adding
 * and editing open AddSchedule with a bundle whose "type" flag is false for a new shift and true
 * for an existing one. Deleting asks for confirmation, then calls delClerk, which drops the row
 * only after the server accepts the delete.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.ScheduleSettingAda;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.ShiftInfo;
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
 * The activity is its own refresh listener and its own adapter item listener, so swipes and row
 * clicks both come back to methods of this class.
 */
public class ScheduleSettingAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ScheduleSettingAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    Bundle bundle;

    /**
     * Rows shown by the list; the positions the adapter reports index into this list, both for
     * deleting and for editing.
     */
    private List<ShiftInfo.ContentBean.ShiftInfoBean> mList = new ArrayList<>();

    /**
     * Created on the first non-empty fetch and reused afterwards; it stays null while no shift has
     * been loaded.
     */
    private ScheduleSettingAda mAdapter;

    @Override
    protected int initRootView() {
        return R.layout.lay_schedule_setting;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("班次设置");

        // The add button is hidden by default in the layout's title bar and shown here; onClick
        // handles it by opening AddSchedule in add mode.
        iv_Btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching in onResume rather than in initData reloads the list every time the user
        // returns, for example after saving a shift in AddSchedule.
        getContensDatas();
    }

    /**
     * Sends a request only when a network is connected. Otherwise the list stays as it is and only
     * the refresh spinner is stopped.
     */
    public void getContensDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            // bindToLifecycle ties the request to the activity lifecycle, so the callbacks below
            // do not outlive the screen.
            RetrofitManager.createService(UserApiService.class).getShift(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ShiftInfo>() {
                        @Override
                        public void onNext(ShiftInfo bean) {
                            // Only a response that interfaceState accepts replaces the list;
                            // otherwise the old rows stay and just the spinner stops.
                            if (BaseApplication.getInstance().interfaceState(ScheduleSettingAct.this, bean.getStatus(), bean.getMsg())) {
                                // Clearing before addAll replaces rather than appends, so
                                // refreshing twice does not duplicate rows.
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                                mList.addAll(bean.getContent().getShift_info());
                                setAdapter();
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failed request the list is left unchanged and the toast asks
                            // the user to retry.
                            swipeRefreshLayout.setRefreshing(false);
                            CustomToast.INSTANCE.showToast(ScheduleSettingAct.this, "获取店员失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * With rows, hides the empty view and builds the layout manager and adapter on the first call;
     * on later calls it only notifies the existing adapter. With no rows, it shows the empty view
     * instead. Either way, the refresh spinner is stopped at the end.
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                mAdapter = new ScheduleSettingAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
                // load state: end of list
                mAdapter.setLoadState(mAdapter.LOADING_END);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Stopping the spinner here rather than in the caller ends the refresh for every accepted
        // fetch, whether or not any rows came back.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getContensDatas();
    }

    /**
     * Sends deleteShift for shift_id and, on an accepted response, removes row pos from mList. pos
     * and shift_id come from the same row in onItemClick. Without a network nothing is sent and no
     * message is shown.
     */
    public void delClerk(final int pos, int shift_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("shift_id", shift_id);

            RetrofitManager.createService(UserApiService.class).deleteShift(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(ScheduleSettingAct.this, bean.getStatus(), bean.getMsg())) {
                                // Removing by index only after success keeps the row visible when
                                // the server rejects the delete.
                                mList.remove(pos);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ScheduleSettingAct.this, "删除店员失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_Btn})
    public void onClick(View v) {
        // The binding wires both ids to this method, and the id decides between leaving the screen
        // and adding a shift.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ScheduleSettingAct.class);
                break;
            case R.id.iv_Btn:
                // Add mode: a false type with an empty shift_id, start and end tells AddSchedule
                // there is no existing shift; unlike edit mode, no name key is set.
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", false);
                bundle.putString("shift_id", "");
                bundle.putString("title", "新增班次");
                bundle.putString("timeStare", "");
                bundle.putString("timeEnd", "");
                AppManager.getInstance().jumpActivity(this, AddSchedule.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delBtn:
                // The row's slide menu is closed before the confirmation dialog appears, so it
                // does not stay open behind the dialog.
                recyclerView.closeMenu();
                DialogUtils.getInstance().showToastDialog(this, "确定删除吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // Only the left button deletes; position is captured from the click, and
                        // the shift id is read from mList when the user confirms.
                        delClerk(position, mList.get(position).getShift_id());
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            case R.id.ll_subBtn:
                Bundle bundle = new Bundle();
                // Edit mode: a true type plus the row's id, name and times lets AddSchedule
                // prefill its fields; shift_id goes as a String, the same key type as the empty
                // one in add mode.
                bundle.putBoolean("type", true);
                bundle.putString("shift_id", String.valueOf(mList.get(position).getShift_id()));
                bundle.putString("title", "修改班次");
                bundle.putString("name", mList.get(position).getName());
                bundle.putString("timeStare", mList.get(position).getStart_time());
                bundle.putString("timeEnd", mList.get(position).getEnd_time());
                AppManager.getInstance().jumpActivity(this, AddSchedule.class, bundle);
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
