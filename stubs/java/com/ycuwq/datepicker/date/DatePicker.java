/*
 * Stand-in for the com.ycuwq.datepicker library (not served by any registry): DatePicker, a
 * horizontal LinearLayout of year / month / day android.widget.NumberPicker wheels. Month and day
 * are 1-based. The level given with the listener ("year", "month" or "day") hides the finer wheels
 * and every change of a shown wheel is reported to OnDateSelectedListener.
 * Use in XML as <com.ycuwq.datepicker.date.DatePicker android:id="@+id/datePicker" .../>.
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private static final int START_YEAR = 1970;
    private static final int END_YEAR = 2100;

    private final NumberPicker yearPicker, monthPicker, dayPicker;
    private OnDateSelectedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addWheel(context, START_YEAR, END_YEAR, "年");
        monthPicker = addWheel(context, 1, 12, "月");
        dayPicker = addWheel(context, 1, 31, "日");
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), false);
    }

    private NumberPicker addWheel(Context context, int min, int max, final String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + unit;
            }
        });
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 设置日期(月、日从 1 开始); smoothScroll 只影响动画, 这里直接定位 */
    public void setDate(int year, int month, int day, boolean smoothScroll) {
        yearPicker.setValue(Math.max(START_YEAR, Math.min(END_YEAR, year)));
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        updateDays();
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), day)));
    }

    /**
     * level "year" shows the year wheel only, "month" year and month, anything else all three.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener, String level) {
        this.listener = listener;
        monthPicker.setVisibility("year".equals(level) ? GONE : VISIBLE);
        dayPicker.setVisibility("year".equals(level) || "month".equals(level) ? GONE : VISIBLE);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayPicker.getValue(), days);
        dayPicker.setMaxValue(days);
        dayPicker.setValue(day);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker != dayPicker) {
            updateDays();
        }
        if (listener != null) {
            listener.onDateSelected(getYear(), getMonth(), getDay());
        }
    }
}
