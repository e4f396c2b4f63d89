/*
 * A CountDownTimer that writes the remaining whole seconds plus mText into a TextView on each
 * tick. Type 0 disables the view from construction until onFinish and uses the unit "s"; other
 * types use no unit. The first text is set in the constructor, so it shows before start() is
 * called.
 */
package com.beltetor.petelves.android.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 文字倒计时。
 * type 0：获取验证码按钮，倒数期间不可点，显示“59s后发送”，结束后恢复为“重新获取”；
 * 其它 type：只显示剩余秒数加后缀，例如“5秒后自动返回”。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private Activity mActivity;
    private String mText;
    private TextView mTextView;
    private int mType;

    public CountDownTimerUtils(Activity activity, String text, TextView textView, long millisInFuture,
                               long countDownInterval, int type) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.mText = text;
        this.mTextView = textView;
        this.mType = type;
        if (type == 0) {
            mTextView.setClickable(false);
            mTextView.setEnabled(false);
        }
        // Example: 60000 ms with type 0 and the text "后发送" shows "60s后发送".
        mTextView.setText(seconds(millisInFuture) + unit() + mText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 页面已关闭就不再刷新
        if (mActivity == null || mActivity.isFinishing()) {
            // After cancel, CountDownTimer does not call onFinish, so a type 0 view stays
            // disabled.
            cancel();
            return;
        }
        mTextView.setText(seconds(millisUntilFinished) + unit() + mText);
    }

    @Override
    public void onFinish() {
        if (mType == 0) {
            mTextView.setText("重新获取");
            mTextView.setClickable(true);
            mTextView.setEnabled(true);
        } else {
            mTextView.setText("0" + unit() + mText);
        }
    }

    private String unit() {
        return mType == 0 ? "s" : "";
    }

    /**
     * 向上取整的秒数，例如 4999 毫秒显示 5
     */
    private static long seconds(long millis) {
        // Examples: 4001 gives 5, 4000 gives 4, and 0 gives 0.
        return (millis + 999) / 1000;
    }
}
