/*
 * Shows one message in detail: a title, a formatted time and an HTML body are read from the
 * launching intent's extras and placed into bound views, and the back button closes the screen
 * through AppManager. The extras are stored in bundle in initTitle and only read in initData, so
 * initTitle has to run first.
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
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.beltetor.petelves.android.views.MyX5WebView;

public class MessageCenterDetailsAct extends BaseActivity {
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_message_center_details;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("消息详情");

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The time extra is passed through DateUtilsl.formatDataForDisplay before display, while
        // the title is shown as given.
        tv_title.setText(bundle.getString("title"));
        tv_time.setText(DateUtilsl.formatDataForDisplay(bundle.getString("time")));
        // The content extra is loaded as HTML markup rather than fetched as a URL, decoded as
        // utf-8.
        x5WebView.loadDataWithBaseURL(null, bundle.getString("content"), "text/html", "utf-8", null);
    }



    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(MessageCenterDetailsAct.class);//返回
                break;
        }
    }
    /*控件绑定*/
    @BindView(R.id.tv_act_title)//标题
            TextView tv_act_title;
    @BindView(R.id.iv_backBtn)//返回按钮
            ImageView iv_backBtn;
    @BindView(R.id.tv_title)//标题
            TextView tv_title;
    @BindView(R.id.tv_time)//时间
            TextView tv_time;
    @BindView(R.id.main_web)//webview
            MyX5WebView x5WebView;
    /**
     * Callers must start this screen with extras holding title, time and content; getExtras
     * returns null when the intent carries none.
     */
    Bundle bundle;
}
