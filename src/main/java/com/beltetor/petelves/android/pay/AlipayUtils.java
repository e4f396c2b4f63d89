/*
 * Stand-in for the Alipay SDK payment (com.alipay.sdk PayTask), which no package registry serves.
 * It keeps the shape of the real call: the order string is "paid" on a worker thread and the
 * result status comes back to the listener on the main thread. Without the SDK nothing can be
 * paid, so the status is always 4000 (订单支付失败), never the success code 9000.
 */
package com.beltetor.petelves.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * 支付宝支付
 */
public class AlipayUtils {

    private static final String TAG = "AlipayUtils";

    private static final int SDK_PAY_FLAG = 1;
    /**
     * 订单支付失败
     */
    private static final int RESULT_PAY_FAILED = 4000;

    private AlipayResult mAlipayResult;

    /**
     * The handler is on the main looper, so onAlipay always runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A result that arrives before setAlipayResult is called is dropped. Setting the
            // listener on the main thread right after the constructor is early enough, because the
            // message cannot be handled before that call returns.
            if (msg.what == SDK_PAY_FLAG && mAlipayResult != null) {
                mAlipayResult.onAlipay(msg.arg1);
            }
        }
    };

    /**
     * @param activity  发起支付的页面
     * @param orderInfo 服务端签好名的订单信息
     */
    public AlipayUtils(final Activity activity, final String orderInfo) {
        // Payment starts as soon as the object is constructed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int resultStatus = pay(orderInfo);
                Log.e(TAG, "resultStatus==" + resultStatus);
                // The status travels in arg1.
                Message msg = mHandler.obtainMessage(SDK_PAY_FLAG, resultStatus, 0);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 没有支付宝 SDK，订单无法支付
     */
    private int pay(String orderInfo) {
        // This always returns 4000, so the listener never receives any other status.
        return RESULT_PAY_FAILED;
    }

    public void setAlipayResult(AlipayResult alipayResult) {
        this.mAlipayResult = alipayResult;
    }

    public interface AlipayResult {
        void onAlipay(int res);
    }
}
