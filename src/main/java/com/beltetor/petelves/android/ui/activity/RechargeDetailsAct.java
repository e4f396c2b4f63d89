/*
 * Shows one recharge rule passed in through intent extras and lets the user switch its state or
 * open its participation records. initTitle captures the extras and sets the title bar. initViews
 * picks the state button label, and initData fills the four text views straight from the extras.
 * initData then fetches the rule's records into mList by the "rule_id" extra. The state button
 * asks for confirmation and posts putChargerule or delChargerule depending on the "status" extra,
 * closing the screen on success; the title-bar button hands whatever mList holds at that moment to
 * ParticipationDetailsAct.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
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
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.GoodsJoinDetailBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeDetailsAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.t_text1)
    TextView t_text1;
    @BindView(R.id.t_text2)
    TextView t_text2;
    @BindView(R.id.t_text3)
    TextView t_text3;
    @BindView(R.id.t_text4)
    TextView t_text4;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * Records of the rule from getChargeruleDetails, replaced as a whole on each accepted
     * response. They are sent on as a Serializable extra, which works because the concrete type is
     * ArrayList.
     */
    private List<GoodsJoinDetailBean.ContentBean.RecordInfoBean> mList = new ArrayList<>();
    /**
     * Extras of the starting intent, captured in initTitle. Every later read of status, rule_id or
     * the display strings goes through this field, so initTitle must run before initViews,
     * initData and any click. Bundle.getInt returns 0 for a missing key.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.lay_recharge_details;
    }

    /**
     * Bluetooth connection callback required by the base class; this screen ignores it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected void initTitle() {
        // Assigned here rather than in initData because initViews already reads the status from
        // it.
        bundle = getIntent().getExtras();
        tv_act_title.setText("充值详情");

        tv_act_btn.setText("参与详情");
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // A status of 1 gets the 禁 用 label, and anything else gets 启 用, including a missing status
        // read as 0. onClick branches on the same test, so the label shown and the request sent
        // stay in step.
        if (bundle.getInt("status") == 1) {
            tv_btn.setText("禁 用");
        } else {
            tv_btn.setText("启 用");
        }
    }

    @Override
    protected void initData() {

        // Strings are shown as the caller passed them; getString yields null for an absent key,
        // which leaves the view empty.
        t_text1.setText(bundle.getString("charge_money"));
        t_text2.setText(bundle.getString("give_money"));
        t_text3.setText(bundle.getString("name"));
        t_text4.setText(bundle.getString("end_time"));

        getCContensDatas();
    }

    /**
     * Loads the rule's records with the stored user key and rule_id, and sends nothing when there
     * is no network. The response passes through HttpResultFunc, the default schedulers and
     * bindToLifecycle, so callbacks stop once the activity's lifecycle ends. A ProgressSubscriber
     * shows the loading text meanwhile. Any exception thrown while building or subscribing is
     * caught and dropped.
     */
    public void getCContensDatas() {
        try {
            if (SystemUtil.isNetworkConnect(this)) {
                Map<String, Object> params = new HashMap<>();
                params.put("rule_id", bundle.getInt("rule_id"));
                RetrofitManager.createService(UserApiService.class)
                        .getChargeruleDetails(PreferencesUtils.getU_KEY(), params)
                        .onErrorResumeNext(new HttpResultFunc<GoodsJoinDetailBean>())
                        .compose(TransformUtils.<GoodsJoinDetailBean>defaultSchedulers())
                        .compose(this.<GoodsJoinDetailBean>bindToLifecycle())
                        .subscribe(new ProgressSubscriber<GoodsJoinDetailBean>(new SubscriberOnNextListener<GoodsJoinDetailBean>() {
                            @Override
                            public void onNext(GoodsJoinDetailBean bean) {
                                // The list is replaced only when interfaceState accepts the status
                                // and message. Clearing before addAll keeps repeated loads from
                                // stacking records.
                                if (BaseApplication.getInstance().interfaceState(RechargeDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                    mList.clear();
                                    mList.addAll(bean.getContent().getRecord_info());
                                }
                            }

                            // Load failures show nothing, and mList keeps what it held, which is
                            // empty on the first load.
                            @Override
                            public void onError(Throwable e) {

                            }
                        }, this, getString(R.string.web_loading), true));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts putChargerule for this rule_id; it is reached from the confirmation dialog when status
     * is 1. Uses the same pipeline as the load, but the response carries only a status and
     * message.
     */
    public void getCContensPut() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("rule_id", bundle.getInt("rule_id"));
            RetrofitManager.createService(UserApiService.class)
                    .putChargerule(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargeDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(RechargeDetailsAct.this, "状态修改成功");
                                // After the success toast, the screen is closed through
                                // AppManager.
                                AppManager.getInstance().finishActivity(RechargeDetailsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(RechargeDetailsAct.this, "充值规则状态修改失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Posts delChargerule for this rule_id; it is reached from the confirmation dialog when status
     * is not 1. It ends like getCContensPut, with a toast and then closing the screen on success.
     */
    public void getCContensDel() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("rule_id", bundle.getInt("rule_id"));
            RetrofitManager.createService(UserApiService.class)
                    .delChargerule(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<Null>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(RechargeDetailsAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(RechargeDetailsAct.this, "状态修改成功");
                                AppManager.getInstance().finishActivity(RechargeDetailsAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(RechargeDetailsAct.this, "状态修改失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }


    @Override
    protected void initListener() {

    }

    /**
     * Bound by RechargeDetailsAct_ViewBinding to the back, state and title-bar action views.
     */
    @OnClick({R.id.iv_backBtn, R.id.tv_btn, R.id.tv_act_btn})
    @Override
    public void onClick(View v) {
        Intent intent;
        // This local shadows the field, which is why the state branch reads this.bundle for the
        // status.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(RechargeDetailsAct.class);
                break;
            case R.id.tv_btn:
                // In both dialogs the left button confirms and starts the request, and the right
                // button starts nothing.
                if (this.bundle.getInt("status") == 1) {//禁 用
                    DialogUtils.getInstance().showToastDialog(RechargeDetailsAct.this, "确定禁用吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            getCContensPut();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                } else {//启 用
                    DialogUtils.getInstance().showToastDialog(RechargeDetailsAct.this, "确定启用吗", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            getCContensDel();
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }
                break;

            case R.id.tv_act_btn:
                intent = new Intent(this, ParticipationDetailsAct.class);

                bundle = new Bundle();
                // The list is sent as it stands at click time, so tapping before getCContensDatas
                // answers passes an empty list.
                bundle.putSerializable("list", (Serializable) mList);
                intent.putExtras(bundle);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
