/*
 * Stand-in for the Tencent X5 web engine com.tencent.smtt.sdk (not served by any registry): a
 * system WebViewClient whose callbacks are handed on in the X5 form, with this package's WebView.
 */
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

    /** X5 形式: 返回 true 表示自己处理这个链接 */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return view instanceof WebView && shouldOverrideUrlLoading((WebView) view, url);
    }
}
