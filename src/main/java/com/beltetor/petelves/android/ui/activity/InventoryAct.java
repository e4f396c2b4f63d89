/*
 * Shows a paged list of stock-check sheets filtered by a date range and a state, and lets the user
 * continue, edit or void each sheet. onResume, the pull-to-refresh gesture and both filter dialogs
 * go through onRefresh, which resets page to 0 and calls getContensDatas(true) to replace mList.
 * Scrolling to the end calls getContensDatas(false) to append the next page while mList holds
 * fewer rows than total. setAdapter builds the IncentoryAdapter over mList once and afterwards
 * only notifies it, so every handler reads rows by position from that one shared list.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.beltetor.petelves.android.dialog.StatAndFinishTimeChoiceDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.IncentoryAdapter;
import com.beltetor.petelves.android.ui.entity.InventoryEditInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.StockCheckListInfo;
import com.beltetor.petelves.android.ui.entity.StockDetailsInfo;
import com.beltetor.petelves.android.ui.listener.EndlessRecyclerOnScrollListener;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商品盘点
 */

public class InventoryAct extends BaseActivity implements IncentoryAdapter.OnItemClickListener ,
        SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.tv_riqiStart)
    TextView tv_riqiStart;
    @BindView(R.id.tv_riqiEnd)
    TextView tv_riqiEnd;
    @BindView(R.id.ll_rqBtn)
    LinearLayout ll_rqBtn;
    @BindView(R.id.ll_riqi)
    LinearLayout llRiqi;
    @BindView(R.id.tv_caozuo)
    TextView tvCaozuo;
    @BindView(R.id.ll_caozuo)
    LinearLayout llCaozuo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    private IncentoryAdapter mAdapter;
    /**
     * Rows shown by the adapter, which is built on this same list object, so the list is cleared
     * and appended in place and never replaced.
     */
    private List<StockCheckListInfo.ContentBean.ResultsBean> mList = new ArrayList<>();
    /**
     * Goods of one sheet, rebuilt by getContentsDatas before being handed to InventoryEditorAct.
     */
    private List<InventoryEditInfo> mInventoryEditInfo = new ArrayList<>();
    /**
     * Last page number requested; 0 means none yet, and because getPage pre-increments, the first
     * request after a reset asks for page 1.
     */
    private int page = 0;
    /**
     * Row count the server reports for the current filter; onLoadMore stops requesting once
     * mList.size() is no longer below it.
     */
    private int total = 0;// 总数量
    /**
     * Both ends of the date filter start as DateUtilsl's current time and change only when the
     * date dialog is confirmed.
     */
    private String start_date =DateUtilsl.getCurrentTime();
    private String end_date = DateUtilsl.getCurrentTime();
    /**
     * One timer thread delays each load-more by 500 ms; onDestroy cancels it so pending load-more
     * tasks are discarded.
     */
    private final Timer loadMoreTimer = new Timer();
    /**
     * Left empty: this screen does nothing when a Bluetooth connection is reported.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_new_inventory;
    }

    @Override
    protected void initTitle() {
        tvActTitle.setText("商品盘点");
    }

    @Override
    protected void initViews() {
       swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        // The labels start with the same value as start_date and end_date, so the date dialog
        // opens on the range the first request actually uses.
        tv_riqiStart.setText(DateUtilsl.getCurrentTime());
        tv_riqiEnd.setText(DateUtilsl.getCurrentTime());
    }

    @Override
    protected void initData() {

    }
    /**
     * Reloading here means the list is fetched again each time the screen comes back to the front,
     * e.g. after NewInventoryAct or InventoryEditorAct closes, so new or changed sheets appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
    /**
     * 获取盘点
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // getPage increments the counter, so every request advances the page; a failed
            // load-more steps it back in onError so the same page is requested again.
            params.put("page", getPage());
            params.put("page_size", 20);
            params.put("state", state);
            params.put("start_date", start_date);
            params.put("end_date", end_date);
            RetrofitManager.createService(UserApiService.class).getStockCheckList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<StockCheckListInfo>())
                    .compose(TransformUtils.<StockCheckListInfo>defaultSchedulers())
                    .compose(this.<StockCheckListInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<StockCheckListInfo>(new SubscriberOnNextListener<StockCheckListInfo>() {
                        @Override
                        public void onNext(StockCheckListInfo bean) {
                            // interfaceState decides from the status whether the reply is usable;
                            // when it returns false, mList and total are left as they were.
                            if (BaseApplication.getInstance().interfaceState(InventoryAct.this,bean.getStatus(),"")){
                                if (isClear){
                                  if (mList.size()>0){
                                      mList.clear();
                                  }
                                }
                                // total is refreshed on every page. Example: count 45 at 20 per
                                // page gives pages 1, 2 and 3, after which mList.size() is 45, no
                                // longer below total, and load-more ends.
                                total = bean.getContent().getCount();
                                mList.addAll(bean.getContent().getResults());
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isClear) {
                                page--;
                            }
                            // The spinner is stopped here because setAdapter, which normally stops
                            // it, is not reached when the request fails.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                            CustomToast.INSTANCE.showToast(InventoryAct.this,"获取盘点列表失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Mutates page as well as returning it, so it must be called exactly once per request or a
     * page is skipped.
     */
    protected int getPage() {
        return ++page;
    }

    /**
     * 初始化分页
     */
    public void initializationPage() {
        // Only resets the counter; the old rows stay visible until the isClear request succeeds
        // and clears them in onNext.
        page = 0;
    }

    /**
     * Shows null_view when mList is empty and the recycler otherwise. The layout manager and
     * adapter are created on the first non-empty result only; later calls just notify the adapter,
     * which already holds mList. The refresh spinner is stopped at the end in both cases.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                null_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                initAinm(recyclerView);
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new IncentoryAdapter(this, DensityUtil.getWindowWidth(InventoryAct.this), mList);
                    mAdapter.setOnItemClickListener(this);
                    // runOnUiThread runs the action immediately when called on the main thread and
                    // posts it to the main thread otherwise.
                    InventoryAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(mAdapter);
                        }
                    });
                } else {
                    InventoryAct.this.runOnUiThread(new Runnable() {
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
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Log.e("TAG", "setAdapter===" + e.toString());
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            // 上拉加载
            @Override
            public void onLoadMore() {
                // The state is set to LOADING first; each branch below then replaces it.
                mAdapter.setLoadState(mAdapter.LOADING);
                // 还有未加载的条目时继续请求下一页
                if (mList.size() < total) {
                    // The fetch waits 500 ms on the timer thread and is then posted to the main
                    // thread, because getContensDatas and setLoadState touch views and the
                    // adapter.
                    loadMoreTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            InventoryAct.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContensDatas(false);// 直接添加到尾部
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });

                        }
                    }, 500);
                } else {
                    // Every row is already loaded, so no request is made and the state becomes
                    // LOADING_END.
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
    @Override
    public void onRefresh() {
        initializationPage();// 初始化分页
        getContensDatas(true);
    }

    /**
     * Sent as the request's state parameter; set to the index of the label chosen in the operation
     * dialog, 0 to 2.
     */
    private int state = 0;
    /**
     * 作废盘点单
     */
    public void getStockAdandonCheck(int table_id ,final int pos) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("table_id", table_id);
            RetrofitManager.createService(UserApiService.class).delStockAbandonCheck(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(InventoryAct.this,bean.getStatus(),"")){
                                 mList.get(pos).setState(4);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(InventoryAct.this,"盘点作废失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    @OnClick({R.id.ll_rqBtn, R.id.ll_caozuo,R.id.tv_save,R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The dialog opens on the dates currently shown; confirming stores them as the filter
            // and reloads from page 1.
            case R.id.ll_rqBtn://日期
                DialogUtils.getInstance().showStatAndFinishTimeChoiceDialog(InventoryAct.this,
                        tv_riqiStart.getText().toString(), tv_riqiEnd.getText().toString(), new StatAndFinishTimeChoiceDialog.StatisticsTimeChoiceListener() {
                            @Override
                            public void onOKBtnClick(String startDate, String endDate) {
                                start_date = startDate;
                                end_date = endDate;
                                tv_riqiStart.setText(startDate);
                                tv_riqiEnd.setText(endDate);
                                onRefresh();
                            }
                        });
                break;
            case R.id.ll_caozuo://操作
                // Declared final so the dialog callback below can read the chosen label.
                final List<String> list = new ArrayList<>();
                list.add("全部");
                list.add("完成");
                list.add("挂起");
                DialogUtils.getInstance().showDialog(InventoryAct.this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvCaozuo.setText(list.get(position));
                        // Each position maps to the same number, so state equals the chosen index;
                        // any other position leaves state unchanged but still reloads.
                        switch (position){
                            case 0:
                                state = 0;
                                break;
                            case 1:
                                state = 1;
                                break;
                            case 2:
                                state = 2;
                                break;
                            default:
                                break;
                        }
                        onRefresh();
                    }
                }, list);
                break;
            case R.id.tv_save://新建盘点
               // No reload is started here; onResume reloads when this screen comes back.
               startActivity(new Intent(mContext , NewInventoryAct.class));
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(InventoryAct.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()){
            case  R.id.ll_subBtn://继续
                if (mList.get(position).getState() ==1){
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("table_id",mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(InventoryAct.this, CheckListAct.class, mBundle);
                }else if(mList.get(position).getState() ==2){ //盘点详情编辑
                    getContentsDatas(mList.get(position).getId());
                }
                break;
            case R.id.iv_delBtn://作废
                recyclerView.closeMenu();
                // Only the left button voids the sheet; the right button does nothing and so acts
                // as cancel.
                DialogUtils.getInstance().showToastDialog(InventoryAct.this, "确定作废盘点内容吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // position was captured at the click, so the row is looked up again only
                        // when the user confirms.
                        getStockAdandonCheck(mList.get(position).getId() , position);
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, final int position) {

    }

    /**
     * 获取盘点单详情
     */
    public void getContentsDatas(final int table_id){
        if(SystemUtil.isNetworkConnect(this)){
            Map<String,Object> params = new HashMap<>();
            params.put("state",0);
            RetrofitManager.createService(UserApiService.class).getCheckListContent(PreferencesUtils.getU_KEY(),table_id,params)
                    .onErrorResumeNext(new HttpResultFunc<StockDetailsInfo>())
                    .compose(TransformUtils.<StockDetailsInfo>defaultSchedulers())
                    .compose(this.<StockDetailsInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<StockDetailsInfo>(new SubscriberOnNextListener<StockDetailsInfo>() {
                        @Override
                        public void onNext(StockDetailsInfo bean) {
                            if (BaseApplication.getInstance().interfaceState(InventoryAct.this,bean.getStatus(),bean.getMsg())){
                                // Cleared first so a second tap does not append to the previous
                                // sheet's goods.
                                mInventoryEditInfo.clear();
                                if (bean.getContent().getStock_info().size() > 0) {
                                    for (int i = 0 ;i<bean.getContent().getStock_info().size() ; i++ ){
                                        // This local variable shadows the field of the same name,
                                        // which is why the add below goes through
                                        // InventoryAct.this.
                                        InventoryEditInfo mInventoryEditInfo  = new InventoryEditInfo();
                                        mInventoryEditInfo.setGid(bean.getContent().getStock_info().get(i).getGoods_id());
                                        mInventoryEditInfo.setNum(bean.getContent().getStock_info().get(i).getNum());
                                        mInventoryEditInfo.setName(bean.getContent().getStock_info().get(i).getGoods_name());
                                        mInventoryEditInfo.setStock(bean.getContent().getStock_info().get(i).getStock());
                                        InventoryAct.this.mInventoryEditInfo.add(mInventoryEditInfo);
                                    }
                                }
                                if (mInventoryEditInfo.size() > 0){ //盘点
                                    Intent intent = new Intent(InventoryAct.this , InventoryEditorAct.class);
                                    intent.putExtra("type" , 0);
                                    // The cast works because the field is an ArrayList, which is
                                    // Serializable; each InventoryEditInfo must also be
                                    // Serializable for the extra to be written.
                                    intent.putExtra("list" , (Serializable) mInventoryEditInfo);
                                    intent.putExtra("table_id" , table_id);
                                    startActivity(intent);
                                }else {
                                    CustomToast.INSTANCE.showToast(InventoryAct.this,"盘点单无添加商品");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    },this,getString(R.string.web_loading),true));
        }
    }
}
