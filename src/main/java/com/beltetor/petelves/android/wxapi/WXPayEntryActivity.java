/*
 * Result screen for WeChat Pay. The base activity's setup hook creates the WeChat API object and
 * passes it the launching intent, and onNewIntent repeats this for later intents, so onResp
 * receives each payment result. onResp maps the result code to a toast message. The remaining
 * base-class hooks are left empty.
 */
package com.beltetor.petelves.android.wxapi;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.CustomToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected int initRootView() {
        // The API is created here, before the layout id is returned, so the intent is already
        // being handled while the base activity sets up the screen.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        // The base activity uses this layout id as the screen's content.
        return R.layout.pay_result;
    }


    @Override
    protected void initTitle() {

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

    /**
     * When an existing instance is reused, setIntent makes getIntent return the new intent, and
     * handleIntent processes that result; without this, a second payment result would never reach
     * onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {

        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Codes other than 0, -1 and -2, for example -3, fall through to the final branch and show
        // the timeout message.
        if(resp.errCode == 0) { //微信支付成功

            CustomToast.INSTANCE.showToast(this,"支付成功");
        }else if(resp.errCode == -1){  //微信支付失败

            CustomToast.INSTANCE.showToast(this,"支付失败,请重试");

        }else if(resp.errCode == -2) { //微信支付取消

            CustomToast.INSTANCE.showToast(this,"支付取消");

        }else {
            CustomToast.INSTANCE.showToast(this,"支付超时,请重试");
        }
    }

    /**
     * Required overrides left empty; this screen does no Bluetooth or click handling.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    public void onClick(View v) {

    }

}
