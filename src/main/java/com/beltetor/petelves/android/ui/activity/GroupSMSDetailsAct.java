/*
 * Shows a details screen with a fixed title and a back button; the Bluetooth callback and the
 * view, data and listener hooks are empty, so the screen loads no data of its own.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.AppManager;

/**
 * @description: 批量短信详情
 */
public class GroupSMSDetailsAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_group_smsdetails;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("明细");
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

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn://返回-----------------
                // Back closes this screen through the shared AppManager by class, instead of
                // calling finish() directly.
                AppManager.getInstance().finishActivity(GroupSMSDetailsAct.class);
                break;
        }
    }
}
