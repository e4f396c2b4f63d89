/*
 * Shows a countdown as text: setTimes passes the {day, hour, minute, second} array to the current
 * TimeViewListener, whose getTextStyle returns pieces that are joined in order and set as the
 * view's text.
 */
package com.beltetor.petelves.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示倒计时的 TextView: CountdownManager 每秒传入 {天, 时, 分, 秒}, 由 TimeViewListener 排成文字
 */
public class TextViewTimer extends TextView {

    /**
     * An implementation that overrides nothing, so the interface's own getTextStyle formats the
     * text until setListener replaces it.
     */
    private TimeViewListener mListener = new TimeViewListener() {
    };

    public TextViewTimer(Context context) {
        super(context);
    }

    public TextViewTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 文字样式 */
    public void setListener(TimeViewListener listener) {
        // A null listener is ignored, so mListener is never null and setTimes needs no check.
        if (listener != null) {
            mListener = listener;
        }
    }

    /** times: {天, 时, 分, 秒} */
    public void setTimes(int[] times) {
        StringBuilder text = new StringBuilder();
        for (String part : mListener.getTextStyle(times)) {
            text.append(part);
        }
        setText(text.toString());
    }
}
