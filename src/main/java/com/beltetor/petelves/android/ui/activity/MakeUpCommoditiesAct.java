/*
 * Loads the stock entries the server reports with state 2 for the table id in the launching
 * Intent's extras, lists them, and lets the user choose which entries to submit. getContentsDatas
 * runs on start and on each pull-to-refresh. It refills mList and mSelectList with the same
 * entries, so every entry starts out counted, and then setAdapter shows either the list or the
 * empty view and stops the spinner. Item clicks keep each entry's isSelect flag and mSelectList in
 * step and update tv_selNum. After confirmation, submission posts the selected ids with the table
 * id as JSON and closes the screen once the server accepts them.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.beltetor.petelves.android.ui.adapter.MakeUpCommoditiesAda;
import com.beltetor.petelves.android.ui.entity.MakeUpCommoditiesInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.PutStockCheck;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Describe:补齐商品
 */
public class MakeUpCommoditiesAct extends BaseActivity implements MakeUpCommoditiesAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    /**
     * Shows the size of mSelectList and is rewritten after every load and every toggle.
     */
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    /**
     * Each path that ends a load, including offline and error, stops this spinner so a
     * pull-to-refresh does not spin forever.
     */
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;


    /**
     * Created on the first non-empty load and reused afterwards; later loads only notify it,
     * because it holds mList itself.
     */
    private MakeUpCommoditiesAda mAdapter;
    /**
     * Only cleared and refilled, never reassigned, because the adapter keeps this same list
     * instance.
     */
    private List<MakeUpCommoditiesInfo.ContentBean.StockInfoBean> mList = new ArrayList<>();
    /**
     * Holds the same objects as mList, so an entry can be found and removed by matching getId.
     */
    private List<MakeUpCommoditiesInfo.ContentBean.StockInfoBean> mSelectList = new ArrayList<>();
    /**
     * getContentsDatas and submission read "table_id" from here, so this must be set before they
     * run; a missing key yields 0 from Bundle.getInt.
     */
    Bundle bundle;


    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
    }

    @Override
    protected int initRootView() {
        return R.layout.lay_make_up_commodities;
    }


    @Override
    protected void initTitle() {
        tv_act_title.setText("补齐商品");
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
    }

    @Override
    protected void initData() {
        getContentsDatas();
    }


    /**
     * Fetches the not-filled-up entries and replaces the current list with them; it is called from
     * initData and from onRefresh.
     */
    public void getContentsDatas(){
        // Offline, no request is sent and only the spinner is stopped, so the list keeps its
        // previous contents.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("state", 2);
            // HttpResultFunc turns stream errors into a result, defaultSchedulers sets the
            // threads, and bindToLifecycle drops the callback once the activity goes away;
            // ProgressSubscriber shows the web_loading text during the call.
            RetrofitManager.createService(UserApiService.class).getNotFilledUp(PreferencesUtils.getU_KEY(), bundle.getInt("table_id"), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<MakeUpCommoditiesInfo>defaultSchedulers())
                    .compose(this.<MakeUpCommoditiesInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MakeUpCommoditiesInfo>() {

                        @Override
                        public void onNext(MakeUpCommoditiesInfo bean) {
                            // The response is applied only when interfaceState accepts its status
                            // and message.
                            if (BaseApplication.getInstance().interfaceState(MakeUpCommoditiesAct.this, bean.getStatus(), bean.getMsg())) {
                                // Both lists are cleared before filling, so a refresh replaces
                                // entries instead of appending duplicates.
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                                if (mSelectList.size() > 0) {
                                    mSelectList.clear();
                                }
                                mList.addAll(bean.getContent().getStock_info());
                                // Every fetched entry begins as selected: a response of 5 entries
                                // sets the count to 5 before any click.
                                mSelectList.addAll(bean.getContent().getStock_info());
                                tv_selNum.setText(String.valueOf(mSelectList.size()));
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only the spinner is stopped; the lists and adapter keep
                            // the last loaded data.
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
     * Shows the list when mList has entries and the empty view otherwise, then ends any refresh in
     * progress.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                null_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The first non-empty load sets up the layout manager and the adapter, passing the
                // window width and mList. Later loads only call notifyDataSetChanged.
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new MakeUpCommoditiesAda(this, DensityUtil.getWindowWidth(this), mList);
                    mAdapter.setOnItemClickListener(this);
                    // The adapter is set to LOADING_END because this screen requests no further
                    // pages.
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // With no entries the adapter is left as it is, and only the visible view is
                // switched.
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
    }


    /**
     * Collects the ids of mSelectList in list order, for example entries with ids 3 and 7 give [3,
     * 7]. It wraps them with the table id in a PutStockCheck and posts it as a UTF-8 JSON body.
     * Nothing checks the selection, so an empty id list is still sent.
     */
    public void submission() {
        if (SystemUtil.isNetworkConnect(this)) {
            List<Integer> list = new ArrayList<Integer>();
            if (list.size() > 0) {
                list.clear();
            }
            for (int i = 0; i < mSelectList.size(); i++) {
                list.add(mSelectList.get(i).getId());
            }

            PutStockCheck mPutStockCheck = new PutStockCheck();
            mPutStockCheck.setTable_id(bundle.getInt("table_id"));
            mPutStockCheck.setId_list(list);

            Log.e("TAG","json==="+new Gson().toJson(mPutStockCheck));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mPutStockCheck));
            RetrofitManager.createService(UserApiService.class).putStockCheck(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {

                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(MakeUpCommoditiesAct.this, bean.getStatus(), bean.getMsg())) {
                                // The screen closes only when interfaceState accepts the response;
                                // otherwise the user stays here with the selection intact.
                                AppManager.getInstance().finishActivity(MakeUpCommoditiesAct.class);
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    }, this, getString(R.string.web_loading), true));
        }

    }


    /**
     * The next-step button asks for confirmation and submits on the left button, while the right
     * button does nothing. The back button closes the screen at once.
     */
    @Override
    @OnClick({R.id.tv_nextStepBtn,R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nextStepBtn:

                DialogUtils.getInstance().showToastDialog(this, "确定提交补齐商品吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> selList) {
                        submission();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> selList) {

                    }
                });
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(MakeUpCommoditiesAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles one entry. A selected entry loses its flag and the first mSelectList element with
     * the same id is removed; an unselected one gets the flag and is appended. Then the whole list
     * is redrawn and the count is updated, for example from 5 to 4 when a selected entry is
     * clicked.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (mList.get(position).isSelect()) {
            mList.get(position).setSelect(false);
            for (int i = 0; i < mSelectList.size(); i++) {
                if (mList.get(position).getId() == mSelectList.get(i).getId()) {
                    mSelectList.remove(i);
                    break;
                }
            }
        } else {
            mList.get(position).setSelect(true);
            mSelectList.add(mList.get(position));
        }

        mAdapter.notifyDataSetChanged();
        tv_selNum.setText(String.valueOf(mSelectList.size()));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * A pull-to-refresh repeats the full fetch, which also resets the selection to every fetched
     * entry.
     */
    @Override
    public void onRefresh() {
        getContentsDatas();
    }
}
