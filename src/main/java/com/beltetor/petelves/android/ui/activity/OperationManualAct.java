/*
 * Shows a help page in an X5 web view, taking the title and URL from the intent extras. A page
 * that opens a new window is not shown inline. Instead, the first URL that window tries to load
 * starts another OperationManualAct with a fixed title. The hardware back key and the on-screen
 * back button both step back through web history first, and only the button, once history is
 * empty, clears web storage before closing the screen.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.views.MyX5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 技术支持   使用说明
 */
public class OperationManualAct extends BaseActivity {
    //这是MyX5WebView  自定义控件
    @BindView(R.id.main_web)
    MyX5WebView x5WebView;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    /**
     * Set in initTitle and read in initData, so initTitle must run first, and the extras must
     * carry "title" and "url".
     */
    Bundle bundle;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_operation_manual;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
    }

    @Override
    protected void initViews() {
        //新窗口请求的链接在新的本页面中打开

        x5WebView.setWebChromeClient(new WebChromeClient() {

            //如果为true，host应用程序必须调用WebView.WebViewTransport.setWebView（WebView）并发送给resultMsg到目标消息

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // This view is never put on screen; it exists only to catch the popup's first URL
                // in shouldOverrideUrlLoading.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "操作手册");
                        bundle.putString("url", url);
                        AppManager.getInstance().jumpActivity(OperationManualAct.this, OperationManualAct.class, bundle);
                        // Returning true stops the hidden view from loading the URL itself,
                        // because the new activity shows it instead.
                        return true;
                    }
                });
                // The message carries a WebViewTransport; handing it the new view and sending the
                // message gives the engine the window it asked for.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        x5WebView.loadUrl(bundle.getString("url"));
    }

    @Override
    protected void initListener() {
    }

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the key goes to the default
        // handling, which does not clear web storage.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5WebView.canGoBack()) {//点击返回按钮的时候判断有没有上一页
            x5WebView.reload();
            x5WebView.goBack(); // goBack()表示返回WebView的上一页面

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                if (x5WebView.canGoBack()) {
                    x5WebView.reload();
                    x5WebView.goBack();
                } else {
                    // Web storage is cleared only on this path: the on-screen button pressed with
                    // no page history left.
                    WebStorage.getInstance().deleteAllData();
                    AppManager.getInstance().finishActivity(OperationManualAct.class);
                }
                break;
        }
    }
}
