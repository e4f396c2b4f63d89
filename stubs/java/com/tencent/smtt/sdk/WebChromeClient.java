/*
 * Stand-in for the Tencent X5 web engine com.tencent.smtt.sdk (not served by any registry): a
 * system WebChromeClient whose callbacks are handed on in the X5 form, with this package's WebView.
 */
package com.tencent.smtt.sdk;

import android.os.Message;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** X5 形式: 页面要开新窗口 */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return view instanceof WebView && onCreateWindow((WebView) view, isDialog, isUserGesture, resultMsg);
    }
}
