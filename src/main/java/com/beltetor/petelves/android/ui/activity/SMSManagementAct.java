/*
 * Shows and edits SMS settings. initData fires two independent requests: getMessageInfo fills two
 * text fields, the cost and the charge-rule list, and getMessageSettimg ticks five checkboxes and
 * shows the panel under each ticked one. Clicking a checkbox sends all five current states through
 * putMessageSettimg and, on an accepted reply, shows or hides that box's panel. The header button
 * and tv_btn1 open the record and recharge screens, passing along the cost and charge rules that
 * getMessageInfo stored in fields.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.beltetor.petelves.android.ui.entity.MessageInfoBean;
import com.beltetor.petelves.android.ui.entity.MessageSettimgBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信管理
 */
public class SMSManagementAct extends BaseActivity {


    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.cb_cb1)
    CheckBox cb_cb1;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.cb_cb2)
    CheckBox cb_cb2;
    @BindView(R.id.ll_view2)
    LinearLayout ll_view2;
    @BindView(R.id.cb_cb3)
    CheckBox cb_cb3;
    @BindView(R.id.ll_view3)
    LinearLayout ll_view3;
    @BindView(R.id.cb_cb4)
    CheckBox cb_cb4;
    @BindView(R.id.ll_view4)
    LinearLayout ll_view4;
    @BindView(R.id.cb_cb5)
    CheckBox cb_cb5;
    @BindView(R.id.ll_view5)
    LinearLayout ll_view5;

    /**
     * Charge rules from getMessageInfo, handed to SMSRechargeAct; the list stays empty until that
     * request succeeds.
     */
    private List<MessageInfoBean.ContentBean.ChargeRuleInfoBean> mList = new ArrayList<>();
    /**
     * Cost from getMessageInfo, handed to SMSRecordAct; it is 0.0 until that request succeeds.
     */
    private double cost;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_smsmanagement;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("短信管理");
        // The header button opens SMSRecordAct from onClick.
        tv_act_btn.setText("记录");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The two requests do not depend on each other and write to different views, so the order
        // in which their replies arrive does not matter.
        getMessageInfo();
        getMessageSettimg();
    }

    public void getMessageInfo() {
        // Without a network connection nothing is requested and no message is shown, so the views
        // keep their layout text.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            // The stored id is parsed to an int. A missing or non-numeric value throws
            // NumberFormatException, which the catch below logs, and no request is sent.
            params.put("msg_id", Integer.parseInt(PreferencesUtils.getU_MSG_ID()));
            // Errors are mapped by HttpResultFunc, work runs on the default schedulers, and
            // bindToLifecycle ends the subscription with the activity's lifecycle;
            // ProgressSubscriber shows the loading text while the call runs.
            RetrofitManager.createMSGService(UserApiService.class)
                    .getMessageInfo(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MessageInfoBean>() {
                        @Override
                        public void onNext(MessageInfoBean bean) {
                            // The views and fields change only when interfaceState accepts the
                            // returned status and message.
                            if (BaseApplication.getInstance().interfaceState
                                    (SMSManagementAct.this, bean.getStatus(),
                                            bean.getMsg())) {
                                tv_text1.setText(bean.getContent().getMsg_record_count());
                                tv_text2.setText(bean.getContent().getMsg_info());
                                cost = bean.getContent().getCost();
                                // Cleared first, so a repeated load replaces the rules rather than
                                // appending to them.
                                mList.clear();
                                mList.addAll(bean.getContent().getCharge_rule_info());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the texts, cost and rules keep their previous values.
                            CustomToast.INSTANCE.showToast(SMSManagementAct.this, "获取短信信息失败");
                        }
                    }, this, getString(R.string.web_loading), true));

        } catch (Exception e) {
            Log.e("TAG", "e===:" + e.toString());
        }
    }

    public void getMessageSettimg() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();

            // The parameter map is left empty, so the request carries just the stored key.
            RetrofitManager.createService(UserApiService.class)
                    .getMessageSetting(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MessageSettimgBean>() {
                        @Override
                        public void onNext(MessageSettimgBean bean) {
                            if (BaseApplication.getInstance().interfaceState
                                    (SMSManagementAct.this, bean.getStatus(),
                                            bean.getMsg())) {
                                // The server marks a setting on with 1, and any other value leaves
                                // the box unticked. Box 1 maps to state, 2 to charge_thanks, 3 to
                                // consumer_remind, 4 to subscribe_remind and 5 to
                                // card_expire_remind, the same pairing putMessageSettimg sends
                                // back.
                                cb_cb1.setChecked
                                        (bean.getContent().getMsg_setting_info().getState() == 1 ? true : false);
                                cb_cb2.setChecked
                                        (bean.getContent().getMsg_setting_info().getCharge_thanks() == 1 ? true : false);
                                cb_cb3.setChecked
                                        (bean.getContent().getMsg_setting_info().getConsumer_remind() == 1 ? true : false);
                                cb_cb4.setChecked
                                        (bean.getContent().getMsg_setting_info().getSubscribe_remind() == 1 ? true : false);
                                cb_cb5.setChecked
                                        (bean.getContent().getMsg_setting_info().getCard_expire_remind() == 1 ? true : false);

                                // Each panel is visible exactly when its box is ticked, matching
                                // what putMessageSettimg does after a change.
                                if (cb_cb1.isChecked()) {
                                    ll_view1.setVisibility(View.VISIBLE);
                                } else {
                                    ll_view1.setVisibility(View.GONE);
                                }
                                if (cb_cb2.isChecked()) {
                                    ll_view2.setVisibility(View.VISIBLE);
                                } else {
                                    ll_view2.setVisibility(View.GONE);
                                }
                                if (cb_cb3.isChecked()) {
                                    ll_view3.setVisibility(View.VISIBLE);
                                } else {
                                    ll_view3.setVisibility(View.GONE);
                                }
                                if (cb_cb4.isChecked()) {
                                    ll_view4.setVisibility(View.VISIBLE);
                                } else {
                                    ll_view4.setVisibility(View.GONE);
                                }
                                if (cb_cb5.isChecked()) {
                                    ll_view5.setVisibility(View.VISIBLE);
                                } else {
                                    ll_view5.setVisibility(View.GONE);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(SMSManagementAct.this, "获取短信设置失败");
                            // Disabling the boxes stops clicks on them, so no update is built from
                            // states that were never loaded.
                            cb_cb1.setEnabled(false);
                            cb_cb2.setEnabled(false);
                            cb_cb3.setEnabled(false);
                            cb_cb4.setEnabled(false);
                            cb_cb5.setEnabled(false);
                        }
                    }, this, getString(R.string.web_loading), true));

        } catch (Exception e) {

        }
    }

    /**
     * Saves all five settings at once from the boxes' current states, not just the one that
     * changed. cb and ll only pick which panel to show or hide once the server accepts. If the
     * call fails or is rejected, the box keeps its new tick while its panel keeps its old
     * visibility.
     */
    public void putMessageSettimg(final CheckBox cb, final LinearLayout ll) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            // Example: with only the third box ticked, the map is state 0, subscribe_remind 0,
            // card_expire_remind 0, consumer_remind 1, charge_thanks 0.
            params.put("state", cb_cb1.isChecked() ? 1 : 0);
            params.put("subscribe_remind", cb_cb4.isChecked() ? 1 : 0);
            params.put("card_expire_remind", cb_cb5.isChecked() ? 1 : 0);
            params.put("consumer_remind", cb_cb3.isChecked() ? 1 : 0);
            params.put("charge_thanks", cb_cb2.isChecked() ? 1 : 0);

            RetrofitManager.createService(UserApiService.class)
                    .putMessageSetting(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState
                                    (SMSManagementAct.this, bean.getStatus(),
                                            bean.getMsg())) {
                                if (cb.isChecked()) {
                                    ll.setVisibility(View.VISIBLE);
                                } else {
                                    ll.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(SMSManagementAct.this, "状态修改失败");
                        }
                    }, this, getString(R.string.web_loading), true));

        } catch (Exception e) {

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn, R.id.tv_btn1, R.id.cb_cb1, R.id.cb_cb2, R.id.cb_cb3, R.id.cb_cb4, R.id.cb_cb5})
    public void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so in the checkbox cases
        // putMessageSettimg reads the new states.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SMSManagementAct.class);
                break;
            case R.id.tv_act_btn:
                Bundle b2 = new Bundle();
                // Passes 0.0 if getMessageInfo has not yet succeeded.
                b2.putDouble("cost", cost);
                AppManager.getInstance().jumpActivity(SMSManagementAct.this, SMSRecordAct.class, b2);
                break;

            case R.id.tv_btn1:
                Bundle b1 = new Bundle();
                // Passes the field's list itself, which is empty if getMessageInfo has not yet
                // succeeded.
                b1.putSerializable("list", (Serializable) this.mList);
                // The text that getMessageInfo set from msg_info, or the layout's text before
                // that.
                b1.putString("num", tv_text2.getText().toString());
                AppManager.getInstance().jumpActivity(SMSManagementAct.this, SMSRechargeAct.class, b1);
                break;
            case R.id.cb_cb1:
                // Each box is paired with the panel that shows under it.
                putMessageSettimg(cb_cb1, ll_view1);
                break;
            case R.id.cb_cb2:
                putMessageSettimg(cb_cb2, ll_view2);
                break;
            case R.id.cb_cb3:
                putMessageSettimg(cb_cb3, ll_view3);
                break;
            case R.id.cb_cb4:
                putMessageSettimg(cb_cb4, ll_view4);
                break;
            case R.id.cb_cb5:
                putMessageSettimg(cb_cb5, ll_view5);
                break;
        }
    }
}
