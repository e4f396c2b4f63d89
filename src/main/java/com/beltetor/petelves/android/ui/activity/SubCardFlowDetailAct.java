/*
 * Shows the detail of one record, either a balance record or a sub-card record, chosen by the
 * boolean extra "type". initTitle stores the intent extras and sets the title; initData then
 * fetches the record by the "id" extra through UserApiService and, on an accepted response, fills
 * the same twelve value views and four label views, so one layout serves both kinds. Labels are
 * rewritten from the record's type code, and the two kinds use different codes for recharge.
 * Requests are sent only when the network is connected and are bound to the activity lifecycle.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.beltetor.petelves.android.ui.entity.FlowingWaterDetail;
import com.beltetor.petelves.android.ui.entity.SubCardDetail;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class SubCardFlowDetailAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @BindView(R.id.tv_t1)
    TextView tv_t1;
    @BindView(R.id.tv_t2)
    TextView tv_t2;
    @BindView(R.id.tv_t3)
    TextView tv_t3;
    @BindView(R.id.tv_t4)
    TextView tv_t4;
    @BindView(R.id.tv_t5)
    TextView tv_t5;
    @BindView(R.id.tv_t6)
    TextView tv_t6;
    @BindView(R.id.tv_t7)
    TextView tv_t7;
    @BindView(R.id.tv_t8)
    TextView tv_t8;
    @BindView(R.id.tv_t9)
    TextView tv_t9;
    @BindView(R.id.tv_t10)
    TextView tv_t10;
    @BindView(R.id.tv_t11)
    TextView tv_t11;
    @BindView(R.id.tv_t12)
    TextView tv_t12;

    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_type3)
    TextView tv_type3;
    @BindView(R.id.tv_type4)
    TextView tv_type4;

    /**
     * Intent extras captured in initTitle; initData and both fetch methods read "type" and "id"
     * from it, so initTitle must run before them.
     */
    Bundle bundle;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_sub_card_flow;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // The screen title comes straight from the "title" extra, so the caller decides it.
        tv_act_title.setText(bundle.getString("title"));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // "type" true: balance record detail, false: sub card record detail
        if (bundle.getBoolean("type")) {
            getFlowingWater();
        } else {
            // getBoolean returns false when the extra is absent, so a launch without "type" loads
            // the sub-card record.
            getSubCard();
        }
    }

    /**
     * Fetches the balance record whose order id is the "id" extra; with no network connection the
     * method returns without a request or any message.
     */
    public void getFlowingWater() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // getInt gives 0 for a missing id, and that 0 is then sent as the order id.
            params.put("order_id", bundle.getInt("id"));

            // The user key from PreferencesUtils goes with the request, and bindToLifecycle ties
            // the subscription to this activity's lifecycle.
            RetrofitManager.createService(UserApiService.class)
                    .getBalanceRecordDetail(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<FlowingWaterDetail>() {
                        @Override
                        public void onNext(FlowingWaterDetail bean) {
                            // Views are filled only when interfaceState accepts the response
                            // status and message; otherwise they keep the text the layout gave
                            // them.
                            if (BaseApplication.getInstance().interfaceState(SubCardFlowDetailAct.this, bean.getStatus(), bean.getMsg())) {

                                // The fourth label is fixed per record kind: here it names an
                                // amount, while the card path names a count.
                                tv_type4.setText("赠送金额");

                                tv_t1.setText(bean.getContent().getOrder_info().getMoney());

                                // Balance records use type 1 for consumption and 2 for recharge;
                                // any other code leaves tv_t2 and the first three labels
                                // unchanged. For example, type 2 puts the recharge labels over the
                                // before-balance, after-balance and recharge-amount values.
                                if (bean.getContent().getOrder_info().getType() == 1) {
                                    tv_t2.setText("消费");

                                    tv_type1.setText("消费前余额");
                                    tv_type2.setText("消费后余额");
                                    tv_type3.setText("消费金额");
                                } else if (bean.getContent().getOrder_info().getType() == 2) {
                                    tv_t2.setText("充值");

                                    tv_type1.setText("充值前余额");
                                    tv_type2.setText("充值后余额");
                                    tv_type3.setText("充值金额");
                                }

                                tv_t3.setText(bean.getContent().getOrder_info().getCreate_time());
                                tv_t4.setText(bean.getContent().getOrder_info().getOrder_no());
                                tv_t5.setText(bean.getContent().getOrder_info().getName());
                                // Appending "" turns each value into a String for setText; a null
                                // reference would show as the text "null".
                                tv_t6.setText(bean.getContent().getOrder_info().getPrice() + "");
                                tv_t7.setText(bean.getContent().getOrder_info().getGive() + "");
                                tv_t8.setText(bean.getContent().getOrder_info().getBefore_balance() + "");
                                tv_t9.setText(bean.getContent().getOrder_info().getAfter_balance() + "");
                                tv_t10.setText(bean.getContent().getOrder_info().getPaytype() + "");
                                tv_t11.setText(bean.getContent().getOrder_info().getEmployee() + "");
                                // Only the remark is passed through StringUtils.isStringNull
                                // before it is displayed.
                                tv_t12.setText(StringUtils.isStringNull(bean.getContent().getOrder_info().getRemark()) + "");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any request error shows a retry toast, and the views keep whatever
                            // text they had.
                            CustomToast.INSTANCE.showToast(SubCardFlowDetailAct.this, "获取流水详情失败，请重试");
                        }
                    }, this, getString(R.string.web_loading_singin), true));
        }
    }


    /**
     * Fetches the sub-card record, sending the "id" extra as record_id; it uses the same network
     * check, lifecycle binding and status gate as getFlowingWater.
     */
    public void getSubCard() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("record_id", bundle.getInt("id"));

            RetrofitManager.createService(UserApiService.class)
                    .getcardRecordDetail(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SubCardDetail>() {
                        @Override
                        public void onNext(SubCardDetail bean) {
                            if (BaseApplication.getInstance().interfaceState(SubCardFlowDetailAct.this, bean.getStatus(), bean.getMsg())) {

                                tv_type4.setText("赠送次数");

                                // For card records the headline value is the count, which tv_t6
                                // shows again further down.
                                tv_t1.setText(bean.getContent().getRecord_info().getCount() + "");

                                // Card records mark recharge with 0 where balance records use 2,
                                // while 1 means consumption in both; so a card record of type 0
                                // gets the recharge labels, and any code other than 0 or 1 leaves
                                // the labels unchanged.
                                if (bean.getContent().getRecord_info().getType() == 0) {
                                    tv_t2.setText("充值");

                                    tv_type1.setText("充值前次数");
                                    tv_type2.setText("充值后次数");
                                    tv_type3.setText("充值次数");
                                } else if (bean.getContent().getRecord_info().getType() == 1) {
                                    tv_t2.setText("消费");

                                    tv_type1.setText("消费前次数");
                                    tv_type2.setText("消费后次数");
                                    tv_type3.setText("消费次数");
                                }

                                tv_t3.setText(bean.getContent().getRecord_info().getCreate_time());
                                tv_t4.setText(bean.getContent().getRecord_info().getOrder_no());
                                tv_t5.setText(bean.getContent().getRecord_info().getName() + "");
                                tv_t6.setText(bean.getContent().getRecord_info().getCount() + "");
                                // tv_t7, which holds the gift amount for balance records, is fixed
                                // at zero for card records.
                                tv_t7.setText("0");
                                // As on the balance screen, tv_t8 sits under the "before" label
                                // (tv_type1) and tv_t9 under the "after" label (tv_type2).
                                tv_t8.setText(bean.getContent().getRecord_info().getBefore_expense() + "");
                                tv_t9.setText(bean.getContent().getRecord_info().getAfter_expense() + "");
                                tv_t10.setText(bean.getContent().getRecord_info().getPay_type() + "");
                                tv_t11.setText(bean.getContent().getRecord_info().getEmployee_name() + "");
                                // Here the remark is shown with only the empty-string append,
                                // without the StringUtils.isStringNull step used in the balance
                                // path.
                                tv_t12.setText(bean.getContent().getRecord_info().getRemark() + "");

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request shows a retry toast and leaves the views unchanged.
                            CustomToast.INSTANCE.showToast(SubCardFlowDetailAct.this, "获取次卡详情失败，请重试");
                        }
                    }, this, getString(R.string.web_loading_singin), true));
        }
    }


    @Override
    protected void initListener() {

    }


    /**
     * Only the back button is bound, and it closes this activity through AppManager.
     */
    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SubCardFlowDetailAct.class);
                break;
            default:
                break;
        }
    }
}
