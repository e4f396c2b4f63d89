/*
 * Shows one stock-in record fetched from the server. initTitle keeps the intent extras, initData
 * requests the record by the "id" extra, and the response callback writes its fields into the text
 * views. A toggle row shows or hides the extra goods block, and isZhanKai tracks its state. Clicks
 * on the back button and on the toggle row both arrive in onClick.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.beltetor.petelves.android.ui.entity.InDetilsInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

/**
 * 入库明细：按 extra "id" 取一条入库记录，展开更多可看商品条码、名称、批次和入库后库存。
 */
public class InDetilsActivity extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_danhao)
    TextView tvDanhao;//单号
    @BindView(R.id.tv_gongyingshang)
    TextView tvGongyingshang;//供应商
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.tv_num)
    TextView tv_num;//入库数量
    @BindView(R.id.tv_danjia)
    TextView tvDanjia;//进货单价
    @BindView(R.id.rukuxiaoji)
    TextView rukuxiaoji;//入库小计
    @BindView(R.id.tv_heji)
    TextView tvHeji;//单据合计
    @BindView(R.id.rl_zhankai)
    RelativeLayout rlZhankai;
    @BindView(R.id.tv_zhankai)
    TextView tvZhankai;
    @BindView(R.id.iv_zhankai)
    ImageView ivZhankai;
    @BindView(R.id.ll_zhankai)
    LinearLayout llZhankai;
    @BindView(R.id.tv_tiaoma)
    TextView tvTiaoma;//条码
    @BindView(R.id.tv_mingcheng)
    TextView tvMingcheng;//名称
    @BindView(R.id.tv_pici)
    TextView tvPici;//批次号
    @BindView(R.id.rukukucun)
    TextView rukukucun;//入库后库存

    /**
     * 展开更多是否打开
     */
    private boolean isZhanKai;
    /**
     * Intent extras, set in initTitle and read in getContensDatas, so initTitle must run before
     * initData.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.activity_in_detils;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tvActTitle.setText("入库明细");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The record is loaded once here; nothing in this class reloads it.
        getContensDatas();
    }

    /**
     * 获取详细信息
     */
    public void getContensDatas() {
        // With no network the request is skipped and this code shows no message, so the labels
        // keep the text the layout gives them.
        if (SystemUtil.isNetworkConnect(this)) {
            // Bundle.getInt gives 0 when "id" is absent, and the request then asks for record 0.
            RetrofitManager.createService(UserApiService.class)
                    .getStockInContentDetails(PreferencesUtils.getU_KEY(), bundle.getInt("id"))
                    .onErrorResumeNext(new HttpResultFunc<InDetilsInfo>())
                    .compose(TransformUtils.<InDetilsInfo>defaultSchedulers())
                    .compose(this.<InDetilsInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<InDetilsInfo>(new SubscriberOnNextListener<InDetilsInfo>() {
                        @Override
                        public void onNext(InDetilsInfo info) {
                            // Views are filled only when interfaceState accepts the status;
                            // otherwise they keep their layout text.
                            if (BaseApplication.getInstance().interfaceState(InDetilsActivity.this, info.getStatus(), info.getMsg())) {
                                InDetilsInfo.ContentBean content = info.getContent();
                                tv_time.setText(StringUtils.isStringNull(content.getCreate_time()));
                                tv_num.setText(StringUtils.formatStr(content.getNum()));
                                // Money fields get a yuan sign prefix, so a price of "12.50" shows
                                // as "¥12.50". The count fields use formatStr instead.
                                tvDanjia.setText("¥" + StringUtils.isStringNull(content.getPrice()));
                                rukuxiaoji.setText("¥" + StringUtils.isStringNull(content.getAmount()));
                                // The order number, supplier and document total come from the
                                // nested table object. When it is null, those three labels are
                                // left unchanged while the rest are still filled.
                                if (content.getTable() != null) {
                                    tvDanhao.setText(StringUtils.isStringNull(content.getTable().getTable_no()));
                                    tvGongyingshang.setText(StringUtils.isStringNull(content.getTable().getSupplier_name()));
                                    tvHeji.setText("¥" + StringUtils.isStringNull(content.getTable().getAmount()));
                                }
                                tvTiaoma.setText(StringUtils.isStringNull(content.getGoods_no()));
                                tvMingcheng.setText(StringUtils.isStringNull(content.getGoods_name()));
                                tvPici.setText(StringUtils.isStringNull(content.getProduct_batch()));
                                rukukucun.setText(StringUtils.formatStr(content.getStock_num()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request or parsing failures end here with a toast, and the labels
                            // stay as they were.
                            CustomToast.INSTANCE.showToast(InDetilsActivity.this, "详细信息失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @OnClick({R.id.iv_backBtn, R.id.rl_zhankai})
    @Override
    public void onClick(View view) {
        // Only the two ids registered in @OnClick reach this switch; any other id falls through
        // without action.
        switch (view.getId()) {
            case R.id.rl_zhankai:
                setZhankai();
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(InDetilsActivity.class);
                break;
        }
    }

    /**
     * 展开或收起更多信息
     */
    public void setZhankai() {
        // isZhanKai starts false, so the first tap expands the block: the label becomes 隐藏, the
        // arrow points up and the details become visible. The next tap restores 展开更多 and the down
        // arrow, and hides the block with GONE so it takes no space.
        isZhanKai = !isZhanKai;
        if (isZhanKai) {
            tvZhankai.setText("隐藏");
            ivZhankai.setImageResource(R.mipmap.arrow_up);
            llZhankai.setVisibility(View.VISIBLE);
        } else {
            tvZhankai.setText("展开更多");
            ivZhankai.setImageResource(R.mipmap.arrow_down);
            llZhankai.setVisibility(View.GONE);
        }
    }
}
