/*
 * Shows a screen with the fixed title 绑定邮箱. Its only action is the back button, which closes this
 * activity through AppManager; the other BaseActivity hooks are left empty.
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

public class BindMailboxAct extends BaseActivity {

    @BindView(R.id.iv_backBtn) ImageView iv_backBtn;//返回键
    @BindView(R.id.tv_act_title) TextView tv_act_title;//标题

    @Override public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        // The layout must contain iv_backBtn and tv_act_title, because the binding class requires
        // both ids.
        return R.layout.lay_bind_mailbox;
    }


    @Override
    protected void initTitle() {
        tv_act_title.setText("绑定邮箱");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(BindMailboxAct.class);
                break;
        }
    }
}
