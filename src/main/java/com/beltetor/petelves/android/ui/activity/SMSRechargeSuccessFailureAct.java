/*
 * Shows the outcome of an SMS recharge according to the "type" extra. On "success" it counts down
 * and, after 4000 ms, calls returnAct to close the SMS screens. On "failure" it hides the
 * countdown and offers a retry button. returnAct decides what to close from the submit button's
 * text, which initViews sets; both the button and the delayed task use it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CountDownTimerUtils;

public class SMSRechargeSuccessFailureAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;
    @BindView(R.id.tv_time)
    TextView tv_time;

    Bundle bundle;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_smsrecharge_success_failure;
    }

    @Override
    protected void initTitle() {
        // Extras are required: initViews switches on bundle's "type" string and fails if the
        // bundle is missing.
        bundle = getIntent().getExtras();
        tv_act_title.setText("短信充值");
    }

    @Override
    protected void initViews() {
        // Switching on a null string throws, so the "type" extra must be present; a value other
        // than "success" or "failure" leaves the layout's defaults unchanged.
        switch (bundle.getString("type")) {
            case "success":
                tv_type.setText("短信充值成功");
                tv_submissionBtn.setText("返回首页");
                iv_img.setBackgroundResource(R.mipmap.success_img);
                //5000总时长，1000时间流逝的频率
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(this, "秒后跳转到收银页面", tv_time, 5000, 1000, 3);
                mCountDownTimerUtils.start();
                // Calls returnAct after 4000 ms, one tick before the countdown ends, unless the
                // screen was left meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) returnAct();
                    }
                }, 4000);
                break;
            case "failure":
                // The failure screen has no countdown, so its timer text is hidden.
                tv_time.setVisibility(View.GONE);
                tv_type.setText("短信充失败");
                tv_submissionBtn.setText("重新充值");
                iv_img.setBackgroundResource(R.mipmap.failure_img);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    public void returnAct() {
        // The button text tells the two outcomes apart. The failure screen's "重新充值" closes
        // this activity and returns to the recharge page; "返回首页" closes the SMS screens too.
        if ("重新充值".equals(tv_submissionBtn.getText().toString())) {
            AppManager.getInstance().finishActivity(SMSRechargeSuccessFailureAct.class);
        } else if ("返回首页".equals(tv_submissionBtn.getText().toString())) {
            // The two SMS activities are closed before this one, so all three are gone after
            // "返回首页".
            AppManager.getInstance().finishActivity(SMSRechargeAct.class);
            AppManager.getInstance().finishActivity(SMSManagementAct.class);
            AppManager.getInstance().finishActivity(SMSRechargeSuccessFailureAct.class);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_submissionBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submissionBtn:
                returnAct();
                break;
            case R.id.iv_backBtn:
                // The back button only closes this screen, whatever the outcome, leaving the
                // recharge page open.
                AppManager.getInstance().finishActivity(SMSRechargeSuccessFailureAct.class);
                break;
            default:
                break;
        }
    }
}
