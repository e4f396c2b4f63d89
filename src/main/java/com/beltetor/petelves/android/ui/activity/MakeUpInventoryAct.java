/*
 * Shows the summary of a stock check: four figures passed as string extras and a list of stock
 * entries passed under "list". The list is read in initViews and drawn by setAdapter from
 * initData. After confirmation, the user either goes on to MakeUpCommoditiesAct with the table id,
 * or submits the table id and on success goes to CheckListAct; both paths close this screen. Item
 * clicks are received but change nothing.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.beltetor.petelves.android.ui.adapter.MakeUpInventoryAdapter;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.StockInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:补齐盘点
 */
public class MakeUpInventoryAct extends BaseActivity implements MakeUpInventoryAdapter.OnItemClickListener {


    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_preservationBtn)
    TextView tv_preservationBtn;
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;

    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    @BindView(R.id.tv_num4)
    TextView tv_num4;

    /**
     * Built once, on the first call of setAdapter that finds entries.
     */
    private MakeUpInventoryAdapter mAdapter;
    /**
     * Replaced in initViews by the list from the Intent. If that extra is absent this becomes
     * null, and setAdapter's size call throws inside its try, so the error is only logged.
     */
    private List<StockInfo.ContentBean.StockInfoBean> mList = new ArrayList<>();


    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
    }

    @Override
    protected int initRootView() {
        return R.layout.lay_make_up_inventory;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("补齐盘点");
    }

    @Override
    protected void initViews() {
        // The cast needs the extra to be an ArrayList; any other Serializable type throws
        // ClassCastException here.
        mList= (ArrayList<StockInfo.ContentBean.StockInfoBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        // The four figures are shown exactly as the caller formatted them; nothing here computes
        // or checks them.
        tv_num1.setText(getIntent().getStringExtra("pandian"));
        tv_num2.setText(getIntent().getStringExtra("shangpin"));
        tv_num3.setText(getIntent().getStringExtra("gain"));
        tv_num4.setText(getIntent().getStringExtra("loss"));
        // Relies on mList having been filled in initViews.
        setAdapter();
    }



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
                    mAdapter = new MakeUpInventoryAdapter(this, DensityUtil.getWindowWidth(this), mList);
                    mAdapter.setOnItemClickListener(this);
                    // runOnUiThread runs the block at once when already on the UI thread, and
                    // otherwise posts it there.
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
                // With no entries only the empty view is shown and no adapter is created.
                null_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("TAG", "setAdapter===" + e.toString());
        }


    }

    @Override
    protected void initListener() {
    }

    public void submission() {
        if (SystemUtil.isNetworkConnect(this)) {
            // The table id comes from the Intent, defaulting to 0 when it is missing, and is the
            // only data sent.
            RetrofitManager.createService(UserApiService.class).putStockCheckTable(PreferencesUtils.getU_KEY(), getIntent().getIntExtra("table_id",0))
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {

                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(MakeUpInventoryAct.this, bean.getStatus(), bean.getMsg())) {
                                // On an accepted response the same table id is passed to
                                // CheckListAct before this screen is finished.
                                Bundle mBundle=new Bundle();
                                mBundle.putInt("table_id",getIntent().getIntExtra("table_id",0));
                                AppManager.getInstance().jumpActivity(MakeUpInventoryAct.this, CheckListAct.class,mBundle);
                                AppManager.getInstance().finishActivity(MakeUpInventoryAct.class);

                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    }, this, getString(R.string.web_loading), true));
        }

    }


    @Override
    @OnClick({R.id.tv_nextStepBtn, R.id.iv_backBtn, R.id.tv_preservationBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            // After confirmation, MakeUpCommoditiesAct is opened with "table_id", the key that
            // activity reads from its extras, and this screen is closed.
            case R.id.tv_preservationBtn:

                DialogUtils.getInstance().showToastDialog(this, "确定补齐商品吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> selList) {
                        Bundle mBundle=new Bundle();
                        mBundle.putInt("table_id",getIntent().getIntExtra("table_id",0));
                        AppManager.getInstance().jumpActivity(MakeUpInventoryAct.this, MakeUpCommoditiesAct.class,mBundle);
                        AppManager.getInstance().finishActivity(MakeUpInventoryAct.class);
                    }

                    @Override
                    public void OnRightBtnClick(List<String> selList) {

                    }
                });


                break;
            // Submission runs only after the left dialog button is pressed; the right button
            // leaves everything unchanged.
            case R.id.tv_nextStepBtn:
                DialogUtils.getInstance().showToastDialog(this, "确定提交补齐盘点内容吗?", new DialogUtils.DialogTwoBtnClickListener() {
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
                AppManager.getInstance().finishActivity(MakeUpInventoryAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * Item clicks and long clicks are ignored; the list is display-only here.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
