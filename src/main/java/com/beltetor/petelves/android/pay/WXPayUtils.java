/*
 * Copies the order parameters set on WXPayBuilder into a PayReq and sends it to the WeChat client.
 * The builder's setters return the builder so calls can chain, and build passes it to the private
 * constructor. toWXPayNotSign reads the builder's fields at call time. Nothing is signed or
 * validated here; only the boolean returned by sendReq is checked, and false shows a toast.
 */
package com.beltetor.petelves.android.pay;

import android.content.Context;
import android.util.Log;

import com.beltetor.petelves.android.utils.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务端下单返回的参数（已签名）拼成 PayReq，交给微信客户端。
 * 支付结果由 wxapi.WXPayEntryActivity 收到。
 */
public class WXPayUtils {

    private static final String TAG = "WXPayUtils";

    /**
     * Holds a reference to the builder, not a copy, so setter calls made after build but before
     * toWXPayNotSign still change the request.
     */
    private WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 调起微信支付，签名已由服务端算好
     *
     * @param context 上下文
     * @param wxAppId 微信开放平台的 appId
     */
    public void toWXPayNotSign(Context context, String wxAppId) {
        // No app id is given at creation; the one passed in is registered on the next line, before
        // the request is sent.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(wxAppId);
        PayReq request = new PayReq();
        // request.appId comes from the builder, not from the wxAppId argument registered above.
        request.appId = builder.getAppId();
        request.partnerId = builder.getPartnerId();
        request.prepayId = builder.getPrepayId();
        request.packageValue = builder.getPackageValue();
        request.nonceStr = builder.getNonceStr();
        request.timeStamp = builder.getTimeStamp();
        // Values are copied unchanged, and any field the builder never set stays null in the
        // request.
        request.sign = builder.getSign();
        // 没装微信或参数不全时微信不会收到请求，这次支付就没有完成
        boolean sent = iwxapi.sendReq(request);
        Log.e(TAG, "sendReq==" + sent);
        if (!sent) {
            CustomToast.INSTANCE.showToast(context, "未能调起微信支付，支付未完成");
        }
    }

    /**
     * Mutable holder for the order fields the server returns; each setter returns this so calls
     * can chain.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        /**
         * Each call returns a new WXPayUtils that shares this same builder instance.
         */
        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public String getAppId() {
            return appId;
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
