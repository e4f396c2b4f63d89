/*
 * Screen for a membership's details. It sets its layout and title, keeps the launching intent's
 * extras in bundle, and closes itself through AppManager when the back button is clicked.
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
import com.beltetor.petelves.android.utils.AppManager;

/**
 * 文件：MembershipStatisticsAct
 * 功能：会员详情
 */
public class MembershipStatisticsAct extends BaseActivity {

    Bundle bundle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @Override
    protected int initRootView() {
        return R.layout.lay_membership_statistics;
    }

    @Override
    protected void initTitle() {
        // getExtras gives null when the activity was started without extras, so bundle may be
        // null.
        bundle = getIntent().getExtras();
        tv_act_title.setText("会员详情");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_backBtn:
                // Finishes through AppManager by class rather than calling finish() directly.
                AppManager.getInstance().finishActivity(MembershipStatisticsAct.class);
                break;
        }
    }

}
