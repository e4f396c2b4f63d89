/*
 * Stand-in for the com.chaychan.viewlib library (not served by any registry): NumberRunningTextView,
 * a TextView that counts up from 0 to the number it is given (ValueAnimator), as money with two
 * decimals (playMoneyAnim) or as a whole number (playNumAnim). Text that is not a number is shown
 * as it is.
 * Use in XML as <com.chaychan.viewlib.NumberRunningTextView .../>.
 */
package com.chaychan.viewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberRunningTextView extends TextView {

    private static final long DURATION = 1000;

    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    /**
     * Only the TextView attributes are applied in this stub; the library's own XML attributes,
     * such as its duration, are not read, so every run lasts DURATION.
     */
    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 金额: 0.00 跑到目标值 */
    public void playMoneyAnim(String moneyStr) {
        final BigDecimal target = parse(moneyStr);
        if (target == null) {
            stop();
            setText(moneyStr);
            return;
        }
        final DecimalFormat format = new DecimalFormat("0.00");
        run(target.floatValue(), new Display() {
            @Override
            public String text(float value, boolean end) {
                return format.format(end ? target : new BigDecimal(value));
            }
        });
    }

    /** 整数: 0 跑到目标值 */
    public void playNumAnim(String numStr) {
        final BigDecimal target = parse(numStr);
        if (target == null) {
            stop();
            setText(numStr);
            return;
        }
        run(target.floatValue(), new Display() {
            @Override
            public String text(float value, boolean end) {
                return end ? target.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() : String.valueOf((int) value);
            }
        });
    }

    private interface Display {
        String text(float value, boolean end);
    }

    private void run(float target, final Display display) {
        stop();
        animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boolean end = animation.getAnimatedFraction() >= 1f;
                setText(display.text((Float) animation.getAnimatedValue(), end));
            }
        });
        setText(display.text(0f, false));
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private static BigDecimal parse(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 离开窗口时直接显示最终值 */
    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
