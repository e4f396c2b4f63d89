/*
 * Shows the inventory rows a previous screen scanned, lets the user change each row's count, and
 * then either saves the rows locally, holds them on the server, or submits them. initViews takes
 * the rows from the "list" extra and overwrites each count with the one stored in
 * InventoryDBManager for the same gid. From then on mList is the single working copy: the adapter
 * displays it, onItemClick edits it in place, and setNum recomputes the total after every edit.
 * onClick either writes mList back to the database or sends it through submission. Both server
 * paths clear the local rows only after the response is accepted, then move to the next screen.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.InventoryDBManager;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.EditInventoryAdapter;
import com.beltetor.petelves.android.ui.entity.InventoryEditInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.PostInventoryInfo;
import com.beltetor.petelves.android.ui.entity.StockInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 盘点编辑  编辑之前扫描出来的数据
 */

public class InventoryEditorAct extends BaseActivity implements EditInventoryAdapter.OnItemClickListener {

    /**
     * InventoryEditorAct_ViewBinding assigns these view fields; the four buttons among them all
     * send their clicks to onClick.
     */
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn; //保存到本地并返回
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;//无数据
    /**
     * Shows how many rows there are, not the sum of their counts; initData sets it once.
     */
    @BindView(R.id.tv_num1)
    TextView tv_num1; //总计
    /**
     * Shows the sum of every row's count; setNum rewrites it after each edit.
     */
    @BindView(R.id.tv_num2)
    TextView tv_num2; //已盘
    @BindView(R.id.tv_preservationBtn)
    TextView tv_preservationBtn;//保存
    @BindView(R.id.tv_nextStepBtn)
    TextView tv_nextStepBtn;//提交
    private EditInventoryAdapter mAdapter;
    /**
     * Lower limit for the minus button: a count must be above this value before it can drop by one
     * step.
     */
    public static final int MIN_GOODS_NUM = 1;
    public static final int MAX_GOODS_NUM = 99;
    /**
     * Amount the plus and minus buttons add or remove in one press.
     */
    public static final int ADD_AND_REDUCE_GOODS_NUM = 1;
    /**
     * Rows read from the local database; they are used only in initViews to restore counts saved
     * earlier.
     */
    private List<InventoryEditInfo> mDBList = new ArrayList<>();
    /**
     * Working rows. The adapter holds this same list, so in-place edits need only a notify to
     * appear. It is also the data saved to the database and posted to the server.
     */
    private List<InventoryEditInfo> mList = new ArrayList<>();
    private InventoryDBManager dbManager;
    /**
     * Extras captured in initTitle; onClick later reads "type" from it to choose where the save
     * button goes.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.lay_inventory_editor;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // Makes the top-bar button visible; on this screen it saves the rows locally.
        iv_Btn.setVisibility(View.VISIBLE);
        tv_act_title.setText("盘点编辑");
    }

    @Override
    protected void initViews() {
        dbManager = new InventoryDBManager(this);
        // Expects the caller to pass an ArrayList of InventoryEditInfo under "list".
        mList.addAll((ArrayList<InventoryEditInfo>) getIntent().getSerializableExtra("list"));
        mDBList.addAll(dbManager.queryCategory());
        // For each passed row, the first database row with the same gid replaces its count.
        // Example: passed gid 7 with count 1, stored gid 7 with count 4, and the row now shows 4.
        // Rows with no match keep the passed count.
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mDBList.size(); j++) {
                if (mList.get(i).getGid() == mDBList.get(j).getGid()) {
                    mList.get(i).setNum(mDBList.get(j).getNum());
                    break;
                }
            }
        }
        // Writes every stored row to the error log for inspection; it changes nothing.
        for (int i = 0; i < mDBList.size(); i++) {
            Log.e("TAG", "id==" + mDBList.get(i).getId());
            Log.e("TAG", "gid==" + mDBList.get(i).getGid());
            Log.e("TAG", "num==" + mDBList.get(i).getNum());
            Log.e("TAG", "name==" + mDBList.get(i).getName());
            Log.e("TAG", "stock==" + mDBList.get(i).getStock());
            Log.e("TAG", "----------------------------------------");
        }
    }

    @Override
    protected void initData() {
        // Example: three rows give "3", whatever their counts are.
        tv_num1.setText(mList.size() + "");
        setNum();
        setAdapter();
    }

    /*设置编辑界面适配器*/
    public void setAdapter() {
        // Any exception here is only logged, so the screen can stay with neither the list nor the
        // empty view updated.
        try {
            // An empty list shows null_view instead of the RecyclerView.
            if (mList.size() > 0) {
                null_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                initAinm(recyclerView);
                // The first call builds the layout manager and the adapter over mList. Later calls
                // only refresh, because the adapter already points at the same list.
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new EditInventoryAdapter(this, DensityUtil.getWindowWidth(this), mList);
                    mAdapter.setOnItemClickListener(this);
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
        } catch (Exception e) {
            Log.e("TAG", "setAdapter===" + e.toString());
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    @OnClick({R.id.tv_nextStepBtn, R.id.tv_preservationBtn, R.id.iv_backBtn, R.id.iv_Btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Closes without writing to the database, so edits made since the screen opened
                // are not kept.
                AppManager.getInstance().finishActivity(InventoryEditorAct.class);
                break;
            case R.id.iv_Btn:
                // Clears the table before writing each row, so afterwards the database holds
                // exactly mList and no rows from earlier saves remain.
                dbManager.removeEntryAll();
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        dbManager.addAutograph(mList.get(i));
                    }
                }
                // Type 0 goes on to BeginInventoryAc with the table id (0 if the extra is
                // missing). Any other type just closes this screen.
                if (bundle.getInt("type") == 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("table_id", getIntent().getIntExtra("table_id", 0));
                    AppManager.getInstance().jumpActivity(this, BeginInventoryAc.class, mBundle);
                    AppManager.getInstance().finishActivity(InventoryEditorAct.class);
                } else {
                    AppManager.getInstance().finishActivity(InventoryEditorAct.class);
                }
                break;
            // After the user confirms with the left button, the rows are held on the server as
            // is_fill 0.
            case R.id.tv_preservationBtn: //保存
                DialogUtils.getInstance().showToastDialog(this,
                        "确定挂起盘点内容吗?",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                submission(0);
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {
                            }
                        });
                break;
            // After the user confirms with the left button, the rows are sent for final submission
            // as is_fill 1.
            case R.id.tv_nextStepBtn://提交
                DialogUtils.getInstance().showToastDialog(this,
                        "确定提交盘点吗?",
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> dataList) {
                                submission(1);
                            }

                            @Override
                            public void OnRightBtnClick(List<String> dataList) {
                            }
                        });
                break;
        }
    }

    /**
     * @param type 0 保存    1提交
     */
    public void submission(final int type) {
        // The whole request is built and sent only while a network connection is available.
        if (SystemUtil.isNetworkConnect(InventoryEditorAct.this)) {
            List<PostInventoryInfo.StockInfoBean> list = new ArrayList<>();
            if (list.size() > 0) {
                list.clear();
            }
            // Each row becomes one entry: goods_id from the gid, and stock and num turned into
            // text with String.valueOf.
            for (int i = 0; i < mList.size(); i++) {
                PostInventoryInfo.StockInfoBean info = new PostInventoryInfo.StockInfoBean();
                info.setGoods_id(mList.get(i).getGid());
                info.setStock(String.valueOf(mList.get(i).getStock()));
                info.setNum(String.valueOf(mList.get(i).getNum()));
                list.add(info);
            }
            Log.e("TAG", "table_id===" + getIntent().getIntExtra("table_id", 0));

            final PostInventoryInfo mPostInventoryInfo = new PostInventoryInfo();
            mPostInventoryInfo.setTable_id(getIntent().getIntExtra("table_id", 0));
            mPostInventoryInfo.setStock_info(list);
            // is_fill carries the type unchanged (0 holds the check, 1 submits it) and decides
            // which endpoint is called below.
            mPostInventoryInfo.setIs_fill(type);

            Log.e("TAG", "json===" + new Gson().toJson(mPostInventoryInfo));

            // The whole PostInventoryInfo is serialized to JSON and sent as the request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mPostInventoryInfo));

            if (type == 0) {
                // 保存---上传成功后清空本地数据
                RetrofitManager.createService(UserApiService.class)
                        .postStockCheck(PreferencesUtils.getU_KEY(), body)//POST请求接口
                        .onErrorResumeNext(new HttpResultFunc<Null>())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                            @Override
                            public void onNext(Null bean) {
                                // Local rows are cleared and the screen changes only when
                                // interfaceState accepts the response status and message.
                                // Otherwise the rows stay in the database.
                                if (BaseApplication.getInstance().interfaceState(InventoryEditorAct.this, bean.getStatus(), bean.getMsg())) {
                                    //清空本地数据
                                    dbManager.removeEntryAll();
                                    // After a hold, the app opens NewInventoryAct and closes both
                                    // this screen and BeginInventoryAc, so back does not return to
                                    // the held check.
                                    AppManager.getInstance().jumpActivity(InventoryEditorAct.this, NewInventoryAct.class, null);
                                    AppManager.getInstance().finishActivity(InventoryEditorAct.class);
                                    AppManager.getInstance().finishActivity(BeginInventoryAc.class);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }, InventoryEditorAct.this, getString(R.string.web_loading), true));

            } else {
                //提交--跳转补单页面
                RetrofitManager.createService(UserApiService.class)
                        .postStockCheckList(PreferencesUtils.getU_KEY(), body)//POST请求接口
                        .onErrorResumeNext(new HttpResultFunc<StockInfo>())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<StockInfo>() {
                            @Override
                            public void onNext(StockInfo bean) {
                                // As with a hold, local rows are cleared only after interfaceState
                                // accepts the response.
                                if (BaseApplication.getInstance()
                                        .interfaceState(InventoryEditorAct.this,
                                                bean.getStatus(), bean.getMsg())) {
                                    //清空本地数据
                                    dbManager.removeEntryAll();
                                    // The server's returned stock_info list, not mList, goes to
                                    // MakeUpInventoryAct along with the table id.
                                    Intent intent = new Intent(InventoryEditorAct.this, MakeUpInventoryAct.class);
                                    intent.putExtra("list", (Serializable) bean.getContent().getStock_info());
                                    intent.putExtra("table_id", getIntent().getIntExtra("table_id", 0));
                                    // num, count, loss num and gain num from table_info are passed
                                    // as strings under the keys shown.
                                    intent.putExtra("shangpin", String.valueOf(bean.getContent().getTable_info().getNum()));
                                    intent.putExtra("pandian", String.valueOf(bean.getContent().getTable_info().getCount()));
                                    intent.putExtra("loss", String.valueOf(bean.getContent().getTable_info().getLoss().getNum()));
                                    intent.putExtra("gain", String.valueOf(bean.getContent().getTable_info().getGain().getNum()));
                                    startActivity(intent);
                                    AppManager.getInstance().finishActivity(InventoryEditorAct.class);
                                    AppManager.getInstance().finishActivity(BeginInventoryAc.class);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }, InventoryEditorAct.this, getString(R.string.web_loading), true));

            }
        }
    }

    /**
     * Adds every row's count as a double. Example: counts 2, 1.5 and 3 give 6.5, which
     * StringUtils.formatStr formats for tv_num2.
     */
    public void setNum() {
        double num = 0;
        for (int i = 0; i < mList.size(); i++) {
            num += mList.get(i).getNum();
        }
        tv_num2.setText(StringUtils.formatStr(num));
    }

    /**
     * position indexes mList directly, so it must match the row order the adapter shows.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_reduceBtn:
                // A count must be strictly above 1 before it can drop by one. Example: 2 becomes
                // 1; at 1 a toast appears instead; 1.5 becomes 0.5.
                if (mList.get(position).getNum() > MIN_GOODS_NUM) {
                    mList.get(position).setNum(mList.get(position).getNum() - ADD_AND_REDUCE_GOODS_NUM);
                    setNum();
                    mAdapter.notifyDataSetChanged();
                } else {
                    CustomToast.INSTANCE.showToast(InventoryEditorAct.this, "该商品最少设置1个");
                }
                break;
            case R.id.iv_addBtn:
                // The plus button has no upper limit. MAX_GOODS_NUM is not checked here.
                mList.get(position).setNum(mList.get(position).getNum() + ADD_AND_REDUCE_GOODS_NUM);
                setNum();
                mAdapter.notifyDataSetChanged();
                break;
            // Bulk rows (is_bulk 1) open the input dialog with the "money" type and all other rows
            // with "number". Both branches then apply the entered value the same way.
            case R.id.et_num://商品的盘点数量
                //弹出一个输入框
                if (mList.get(position).getIs_bulk()==1){//1:散装 0:固定
                    DialogUtils.getInstance()
                            .showAllInputEditTextDialog(InventoryEditorAct.this,
                                    "请输入 “" + mList.get(position).getName() + "” 的数量",
                                    "money",
                                    StringUtils.formatStr(mList.get(position).getNum()),
                                    new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> dataList) {
                                            // The value is stored only if the dialog returns one
                                            // and it differs from the current count.
                                            if (dataList.size() > 0) {
                                                // The dialog lets only a number through. An
                                                // unchanged value skips the refresh.
                                                if (mList.get(position).getNum() != Double.parseDouble(dataList.get(0))) {
                                                    mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                                    setNum();
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> dataList) {
                                        }
                                    });

                }else {
                    DialogUtils.getInstance()
                            .showAllInputEditTextDialog(InventoryEditorAct.this,
                                    "请输入 “" + mList.get(position).getName() + "” 的数量",
                                    "number",
                                    StringUtils.formatStr(mList.get(position).getNum()),
                                    new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> dataList) {
                                            if (dataList.size() > 0) {
                                                // Same update as in the bulk branch: an unchanged
                                                // count skips the total recount and the refresh.
                                                if (mList.get(position).getNum() != Double.parseDouble(dataList.get(0))) {
                                                    mList.get(position).setNum(Double.parseDouble(dataList.get(0)));
                                                    setNum();
                                                    mAdapter.notifyDataSetChanged();
                                                }

                                            }

                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> dataList) {
                                        }
                                    });
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
