/*
 * Shows a shift-handover screen: on start it fetches the current work report for the stored user
 * key and fills the labels with the deposit, the pre-handover money, the order count, the employee
 * and the end time. It then computes the receivable amount from the deposit, the cash order money
 * and the amount the user types to leave for the next shift. The text watcher recomputes that
 * amount after every edit. Tapping the title-bar button, after a confirmation dialog, posts the
 * report id, the displayed receivable and the entered amount; on success it clears stored info,
 * opens the login screen and finishes all activities. mWorkReportInfo is shared state: it stays
 * null until a fetch succeeds, and both setPrice and submissionOverDuty depend on it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.WorkReportInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandOverDutyAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)//返回按钮
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)//标题名称
            TextView tv_act_title;
    @BindView(R.id.tv_act_btn)//交接班
            TextView tv_act_btn;
    @BindView(R.id.et_money)//金额
            EditText et_money;
    @BindView(R.id.tv_price1)//押金
            TextView tv_price1;
    @BindView(R.id.tv_price2)//交接前金额
            TextView tv_price2;
    @BindView(R.id.tv_price3)//订单数量
            TextView tv_price3;
    @BindView(R.id.tv_price4)//交接员工
            TextView tv_price4;
    @BindView(R.id.tv_price5)//交接日期
            TextView tv_price5;
    @BindView(R.id.tv_price6)//应收金额
            TextView tv_price6;
    Bundle bundle;
    /**
     * Holds only the content of the last successful report fetch; while it is null, setPrice
     * changes nothing and submission stops with an error toast.
     */
    private WorkReportInfo mWorkReportInfo;
    /**
     * 防止监听内修改文本时重复触发
     */
    private boolean flag = false;
    /**
     * 输入金额监听
     */
    private TextWatcher textWatch = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The empty branch calls et_money.setText, which fires this watcher again; setting
            // flag first turns that nested call into a no-op, and flag is reset once both branches
            // finish.
            if (!flag) {
                flag = true;
                // Empty input: the button text gets one color, the receivable is recomputed
                // without a subtraction, and the text is reapplied with the cursor moved to its
                // end.
                if (StringUtils.isEmpty(et_money.getText().toString())) {
                    tv_act_btn.setTextColor(Color.parseColor("#555555"));
                    setPrice();
                    et_money.setText(et_money.getText().toString());
                    et_money.setSelection(et_money.getText().length());
                } else {
                    // Non-empty input switches the button to the other color and recomputes the
                    // receivable with the entered amount subtracted.
                    tv_act_btn.setTextColor(Color.parseColor("#3C91F7"));
                    setPrice();
                }
                flag = false;
            }

        }
    };

    /**
     * Bluetooth connection callback required by BaseActivity; this screen takes no action on it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_hand_over_duty;
    }

    @Override
    protected void initTitle() {
        // Intent extras are kept in bundle; the title and the visible action button are set for
        // this screen.
        bundle = getIntent().getExtras();
        tv_act_title.setText("交班");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Attaching the watcher here means every edit, including the first, refreshes tv_price6.
        et_money.addTextChangedListener(textWatch);
        EditTextUtils.afterDotTwo(et_money);//EditText限制小数点后两位数字
    }

    @Override
    protected void initData() {
        getOverDuty();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取交班信息
     */
    public void getOverDuty() {
        // Without a network connection the fetch is skipped silently and the labels keep their
        // layout defaults.
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class)
                    .getWorkReport(PreferencesUtils.getU_KEY())
                    .onErrorResumeNext(new HttpResultFunc<WorkReportInfo>())
                    .compose(TransformUtils.<WorkReportInfo>defaultSchedulers())
                    .compose(this.<WorkReportInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<WorkReportInfo>() {
                        @Override
                        public void onNext(WorkReportInfo bean) {
                            // Labels and state change only when interfaceState accepts the
                            // response status and message.
                            if (BaseApplication.getInstance().interfaceState(HandOverDutyAct.this, bean.getStatus(), bean.getMsg())) {
                                // A fresh WorkReportInfo receives just the content, so the
                                // response's status and message are not kept.
                                mWorkReportInfo = null;
                                mWorkReportInfo = new WorkReportInfo();
                                mWorkReportInfo.setContent(bean.getContent());
                                // Amounts are parsed into Double values, formatted by
                                // StringUtils.formatTwoPlaceStr and prefixed with ¥.
                                tv_price1.setText("¥" + StringUtils.formatTwoPlaceStr(Double.valueOf(bean.getContent().getCash_pledge())));
                                tv_price2.setText("¥" + StringUtils.formatTwoPlaceStr(Double.valueOf(bean.getContent().getBefore_money())));
                                tv_price3.setText(bean.getContent().getOrder_count() + "");
                                tv_price4.setText(bean.getContent().getEmployee_name());
                                tv_price5.setText(bean.getContent().getEnd_time());
                                // Recomputing here makes the receivable reflect any amount typed
                                // before the report arrived.
                                setPrice();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(HandOverDutyAct.this, "获取交班信息失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * 计算应收金额
     */
    public void setPrice() {
        // Only order_info entries of type "现金" (cash) affect tv_price6; the other listed types are
        // matched but do nothing. Each cash entry overwrites tv_price6, so the last one wins, and
        // with no cash entry the label keeps its previous text. Any exception, such as a null
        // order list or unparsable input, is swallowed and leaves tv_price6 as it was.
        try {
            if (mWorkReportInfo != null) {
                if (mWorkReportInfo.getContent().getOrder_info().size() > 0) {
                    for (int i = 0; i < mWorkReportInfo.getContent().getOrder_info().size(); i++) {
                        switch (mWorkReportInfo.getContent().getOrder_info().get(i).getType()) {
                            case "现金":
                                // Worked example: deposit 200, cash money 350.5 and entered 100
                                // give 200 + 350.5 - 100 = 450.5; with an empty field the same
                                // data gives 550.5.
                                if (!StringUtils.isEmpty(et_money.getText().toString()))
                                    tv_price6.setText("¥" + StringUtils.formatTwoPlaceStr(Double.valueOf(
                                            //押金+现金收款-留存金额
                                            mWorkReportInfo.getContent().getCash_pledge() + mWorkReportInfo.getContent().getOrder_info().get(i).getMoney() - Double.parseDouble(et_money.getText().toString()))));
                                else
                                    tv_price6.setText("¥" + StringUtils.formatTwoPlaceStr(Double.valueOf(
                                            //押金+现金收款
                                            mWorkReportInfo.getContent().getCash_pledge() + mWorkReportInfo.getContent().getOrder_info().get(i).getMoney())));

                                break;
                            case"支付宝收款码":
                                break;
                            case"微信收款码":
                                break;
                            case"银行卡":
                                break;
                            case"扫码支付":
                                break;
                            case"退款":
                                break;
                            case"团购":
                                break;
                            case"其它":
                                break;
                            case"寄养押金":
                                break;
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 提交交班信息
     */
    public void submissionOverDuty() {
        // With no network nothing is submitted and no message is shown.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            // Requires the report to have loaded; mWorkReportInfo is still null if loading failed,
            // in which case an error is shown and nothing is submitted.
            if (mWorkReportInfo == null) {
                CustomToast.INSTANCE.showToast(this, "获取交班信息失败!请重试");
                return;
            }
            // The server receives three values: the report id, payment_money parsed back from
            // tv_price6 by stripping ¥ (so it is whatever setPrice last displayed), and
            // after_money from the input field, which onClick has already checked is non-empty.
            params.put("workreport_id", mWorkReportInfo.getContent().getWorkreport_id());
            params.put("payment_money", Double.parseDouble(tv_price6.getText().toString().replaceAll("¥", "")));
            params.put("after_money", Double.parseDouble(et_money.getText().toString()));
            RetrofitManager.createService(UserApiService.class)
                    .postWorkReport(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            // On an accepted response the stored user info is cleared, the login
                            // screen is opened, and then every tracked activity is finished.
                            if (BaseApplication.getInstance().interfaceState(HandOverDutyAct.this, bean.getStatus(), bean.getMsg())) {
                                PreferencesUtils.clearInfo(HandOverDutyAct.this);
                                AppManager.getInstance().jumpActivity(HandOverDutyAct.this, LoginInAct.class, null);
                                AppManager.getInstance().finishAllActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(HandOverDutyAct.this, "提交交班信息失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Both views reach this method through the debounced listeners set by
     * HandOverDutyAct_ViewBinding.
     */
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(HandOverDutyAct.class);
                break;
            case R.id.tv_act_btn:

                // An empty amount blocks the handover with a toast prompting for the amount to
                // leave for the next shift.
                if (StringUtils.isEmpty(et_money.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入留存下一班金额");
                } else {

                    // Submission runs only from the dialog's left button; the right button just
                    // closes it.
                    DialogUtils.getInstance().showToastDialog(this, "确定交班吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            submissionOverDuty();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });

                }
                break;
        }
    }
}
