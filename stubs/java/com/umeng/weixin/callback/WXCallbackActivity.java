/*
 * Stand-in for the UMeng share SDK's WeChat callback com.umeng.weixin.callback (not served by any
 * registry): the screen WeChat answers to. No share is ever under way here, so it only closes
 * itself; the subclass (WXEntryActivity) still handles the intent in its own onCreate.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
