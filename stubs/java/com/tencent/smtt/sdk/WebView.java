/*
 * Stand-in for the Tencent X5 web engine com.tencent.smtt.sdk (not served by any registry):
 * WebView is the system android.webkit.WebView; the X5 client classes of this package are set on
 * it through the inherited setWebViewClient / setWebChromeClient, since they extend the system
 * ones. WebView.WebViewTransport is the system's inherited inner class.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
