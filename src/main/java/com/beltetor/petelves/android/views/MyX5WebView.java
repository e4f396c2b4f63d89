/*
 * A Tencent X5 WebView configured once in both constructors: JavaScript, DOM storage and
 * multi-window support on, pages fit to the screen width, zoom off, and links loaded inside the
 * view.
 */
package com.beltetor.petelves.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 页面用的 WebView: 开 JS 和本地存储, 链接在本控件里打开, 允许页面开新窗口 (交给 WebChromeClient.onCreateWindow)
 */
public class MyX5WebView extends WebView {

    public MyX5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        // Settings are applied before any page loads because both constructors call this right
        // after super.
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with the line above, window.open from a page becomes a request for a new window
        // instead of a navigation in this view.
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        // Wide viewport with overview mode lays a page out at its viewport width and then zooms it
        // out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        // 普通链接在本控件里打开, 不跳到浏览器
        setWebViewClient(new WebViewClient());
    }
}
