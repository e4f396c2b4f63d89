/*
 * Shows a contact screen with a square image sized to half the window width and four tappable
 * entries. Of these entries, only the back button does anything. The overridden BaseActivity hooks
 * supply the layout, the title and the image sizing. The data, listener and Bluetooth hooks are
 * left empty, and clicks arrive through the @OnClick binding.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;

/**
 * 联系我们
 */

public class ContactAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_qqBtn)
    TextView tv_qqBtn;
    @BindView(R.id.tv_weixinBtn)
    TextView tv_weixinBtn;
    @BindView(R.id.tv_youxiangBtn)
    TextView tv_youxiangBtn;

    @Override
    protected int initRootView() {
        return R.layout.lay_contact;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("联系我们");
    }

    @Override
    protected void initViews() {
        // Width and height both get half the window width, so the image is square. For example, a
        // window width of 1080 gives 540 for both. Setting the params again applies the new size.
        ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
        lp.height = DensityUtil.getWindowWidth(this) / 2;
        lp.width = DensityUtil.getWindowWidth(this) / 2;
        iv_img.setLayoutParams(lp);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_weixinBtn, R.id.tv_qqBtn, R.id.tv_youxiangBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Back closes this screen through AppManager. The three contact entries are
                // matched but do nothing.
                AppManager.getInstance().finishActivity(ContactAct.class);
                break;
            case R.id.tv_weixinBtn:
                break;
            case R.id.tv_qqBtn:
                break;
            case R.id.tv_youxiangBtn:
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
