/*
 * Shows the details of one stock-out record. initRootView supplies the layout, and initTitle reads
 * the launching intent's extras and sets the title. initData then asks the server for the record
 * using the stored user key and the extras' int id. The reply fills the labels, and out_type
 * decides the type text and which extra rows show. A tap on the expand row toggles a hidden
 * section, and the back button closes the screen through AppManager.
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
import com.beltetor.petelves.android.ui.entity.OutDetilsInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

public class OutActivity extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.tv_num)
    TextView tv_num;//出库数量
    @BindView(R.id.tv_danhao)
    TextView tvDanhao;//单号
    @BindView(R.id.chukuxiaoji)
    TextView chukuxiaoji;//出库小记
    @BindView(R.id.chukukucun)
    TextView chukukucun;//出库库存
    @BindView(R.id.tv_tiaoma)
    TextView tvTiaoma;//条码
    @BindView(R.id.tv_mingcheng)
    TextView tvMingcheng;//名称
    @BindView(R.id.tv_shishoujine)
    TextView tvShishoujine;//实收金额

    @BindView(R.id.tv_ssje)
    TextView tv_ssje;
    @BindView(R.id.tv_chukuleixing)
    TextView tvChukuleixing;//出库类型
    @BindView(R.id.rl_zhankai)
    RelativeLayout rlZhankai;
    @BindView(R.id.tv_zhankai)
    TextView tvZhankai;
    @BindView(R.id.iv_zhankai)
    ImageView ivZhankai;
    @BindView(R.id.ll_zhankai)
    LinearLayout llZhankai;
    @BindView(R.id.v_view)
    View vView;
    /**
     * Starts false, so the first tap on the expand row takes the expanding branch of setZhankai.
     */
    private boolean isZhanKai;
    @BindView(R.id.ll_viewView)
    LinearLayout ll_viewView;
    @BindView(R.id.tv_tuihuojine)
    TextView tvTuihuojine;//退货金额
    /**
     * Set in initTitle and read in getContensDatas, so initTitle must run before initData. The
     * intent must carry extras, and Bundle.getInt gives 0 when id is absent.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.activity_out;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tvActTitle.setText("出库明细");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        getContensDatas();
    }

    /**
     * 获取详细信息
     */
    public void getContensDatas() {
        // With no network connection nothing is requested and no message appears; the labels keep
        // their layout defaults.
        if (SystemUtil.isNetworkConnect(this)) {
            // The API call uses the stored user key and record id. Errors are routed through
            // HttpResultFunc, the scheduler transformer is applied, and the subscription is tied
            // to this activity's lifecycle before ProgressSubscriber receives the loading string
            // and the reply.
            RetrofitManager.createService(UserApiService.class)
                    .getStockOutContentDetails(PreferencesUtils.getU_KEY(),bundle.getInt("id"))
                    .onErrorResumeNext(new HttpResultFunc<OutDetilsInfo>())
                    .compose(TransformUtils.<OutDetilsInfo>defaultSchedulers())
                    .compose(this.<OutDetilsInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<OutDetilsInfo>(new SubscriberOnNextListener<OutDetilsInfo>() {
                        @Override
                        public void onNext(OutDetilsInfo info) {
                            // Views are filled only when interfaceState accepts the reply's status
                            // and message; otherwise every label stays unchanged.
                            if (BaseApplication.getInstance().interfaceState(OutActivity.this, info.getStatus(), info.getMsg())) {
                                tv_time.setText(info.getContent().getCreate_time());
                                tv_num.setText(StringUtils.formatStr(info.getContent().getNum()));
                                // Prefixing with an empty string makes the value a String before
                                // it reaches setText.
                                tvDanhao.setText(""+info.getContent().getTable().getTable_no());
                                chukuxiaoji.setText("¥"+info.getContent().getTable().getAmount());
                                chukukucun.setText(StringUtils.formatStr(info.getContent().getStock_num()));
                                tvTiaoma.setText(""+info.getContent().getGoods_no());
                                tvMingcheng.setText(""+info.getContent().getGoods_name());
                                tvShishoujine.setText("¥"+info.getContent().getAmount());
                                // out_type picks the type label. For example, 2 also reveals
                                // ll_viewView with the refund amount, while 3 and 6 relabel
                                // tv_ssje and replace the amount written just above with the
                                // collection person. Any value outside 1 to 6 leaves the type text
                                // at its layout default.
                                if (info.getContent().getTable().getOut_type()==1){
                                    tvChukuleixing.setText("调拨出库");
                                }else if (info.getContent().getTable().getOut_type()==2){
                                    tvChukuleixing.setText("采购退货");
                                    ll_viewView.setVisibility(View.VISIBLE);
                                    tvTuihuojine.setText(info.getContent().getRefund_amount());
                                }else if (info.getContent().getTable().getOut_type()==3){
                                    tvChukuleixing.setText("店铺自用");
                                    tv_ssje.setText("领用人");
                                    tvShishoujine.setText(info.getContent().getTable().getCollection_person());
                                }else if (info.getContent().getTable().getOut_type()==4){
                                    tvChukuleixing.setText("售卖");
                                }else if (info.getContent().getTable().getOut_type()==5){
                                    tvChukuleixing.setText("盘亏出库");
                                }else if (info.getContent().getTable().getOut_type()==6){
                                    tvChukuleixing.setText("店铺外借");
                                    tv_ssje.setText("领用人");
                                    tvShishoujine.setText(info.getContent().getTable().getCollection_person());
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only shows a toast; the labels keep whatever they
                            // held before.
                            CustomToast.INSTANCE.showToast(OutActivity.this, "详细信息失败!请重试");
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

    /**
     * Butter Knife routes clicks on both ids here, and the switch tells them apart by view id.
     */
    @OnClick({R.id.iv_backBtn, R.id.rl_zhankai})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_zhankai:
                setZhankai();
                break;
            case R.id.iv_backBtn:
                // Finishing goes through AppManager by class rather than calling finish on this
                // instance.
                AppManager.getInstance().finishActivity(OutActivity.class);
                break;
        }
    }

    /**
     * Flips isZhanKai and sets the row to match. From false it shows llZhankai, points the arrow
     * up and sets the text to "hide". From true it hides llZhankai with GONE, so the section takes
     * no space, and restores the down arrow and the "expand more" text.
     */
    public void setZhankai() {
        if (isZhanKai) {
            isZhanKai = !isZhanKai;
            tvZhankai.setText("展开更多");
            ivZhankai.setImageResource(R.mipmap.arrow_down);
            llZhankai.setVisibility(View.GONE);
        } else {
            isZhanKai = !isZhanKai;
            tvZhankai.setText("隐藏");
            ivZhankai.setImageResource(R.mipmap.arrow_up);
            llZhankai.setVisibility(View.VISIBLE);
        }
    }
}
