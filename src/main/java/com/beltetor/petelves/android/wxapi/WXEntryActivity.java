/*
 * WeChat entry activity that receives login and share results: onCreate hands the launching intent
 * to a WeChat API object, which calls back onReq or onResp on this same instance. Requests coming
 * from WeChat close the screen at once, while responses are only written to the log.
 */
package com.beltetor.petelves.android.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 第一个参数是指Activity；第二个参数是指在微信开放平台上申请的appId
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Dispatches the intent's payload to onReq or onResp of this handler; without this call
        // neither callback would run.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        // Incoming requests are not processed; the activity simply closes.
        finish();
    }


    @Override
    public void onResp(BaseResp resp) {
        String result;
        // Picks a log message from the response's error code.
        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_OK:
                // only auth responses carry a code
                if (resp instanceof SendAuth.Resp) {
                    // The authorization code is written to the error log only and is not passed
                    // anywhere else in this method.
                    String code = ((SendAuth.Resp) resp).code;
                    Log.e("TAG","code===" + code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                Log.e("TAG","result===" + result);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                Log.e("TAG","result===" + result);
                break;
            // Any code other than OK, user-cancel or auth-denied is logged with the same generic
            // message.
            default:
                result = "发送返回";
                Log.e("TAG","result===" + result);
                break;
        }

    }
}
