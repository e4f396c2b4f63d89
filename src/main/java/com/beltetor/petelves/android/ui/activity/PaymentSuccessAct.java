/*
 * Confirms a payment. On start it clears the stored VIP info, runs a text countdown in tv_time,
 * and after four seconds calls returnAct. returnAct closes the screens that led here, as chosen by
 * the "successType" extra, and then closes this one. The submit button calls returnAct at once,
 * while the back button closes only this screen.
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
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CountDownTimerUtils;

/**
 * 支付成功
 */
public class PaymentSuccessAct extends BaseActivity {
    /**
     * Extras of the launching Intent, read in initTitle; returnAct reads "successType" from it.
     */
    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_submissionBtn)
    TextView tv_submissionBtn;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_success_payment;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("支付成功");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Stored VIP info is cleared as soon as the screen loads, before any button is pressed.
        PreferencesUtils.clearVIPInfo(PaymentSuccessAct.this);
        // Countdown of 5000 ms ticking every 1000 ms, writing its text with the given suffix into
        // tv_time.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(PaymentSuccessAct.this, "秒后自动返回", tv_time, 5000, 1000, 3);
        mCountDownTimerUtils.start();

        // Returns automatically after 4000 ms, one second before the 5000 ms countdown would
        // finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                returnAct();
            }
        }, 1000 * 4);
    }

    public void returnAct() {
        // Type 1 closes the confirm-payment and order-editor screens. Type 2 closes the sub-card
        // and recharge screens. A missing extra reads as 0, and any other value closes nothing
        // extra.
        if (bundle.getInt("successType") == 1) {
            AppManager.getInstance().finishActivity(ConfirmPaymentAct.class);
            AppManager.getInstance().finishActivity(OrderEditorAct.class);
        } else if (bundle.getInt("successType") == 2) {
            AppManager.getInstance().finishActivity(SubCard.class);
            AppManager.getInstance().finishActivity(RechargeAct.class);
        }
        // Runs for every successType, so this screen always closes after any related screens.
        AppManager.getInstance().finishActivity(PaymentSuccessAct.class);
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_submissionBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit goes through returnAct, which also closes the related screens; back below
            // closes only this one.
            case R.id.tv_submissionBtn:
                returnAct();
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(PaymentSuccessAct.class);
                break;
            default:
                break;
        }
    }
}
