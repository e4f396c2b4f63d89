/*
 * Stand-in for the com.bigkoo.pickerview library (not served by any registry): TimePickerView, a
 * bottom dialog with year / month / day / hour / minute / second NumberPicker wheels (setType picks
 * which are shown), kept inside the setRangDate range; confirming hands the Date to
 * OnTimeSelectListener together with the view given to show(View).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    // 年 月(1-12) 日 时 分 秒
    private static final int[] NATURAL_MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] NATURAL_MAX = {9999, 12, 31, 23, 59, 59};

    private final PickerDialog picker;
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final String[] labels;
    private final boolean centerLabel;
    private final int[] start, end;
    private final int[] values;
    private final int[] low = new int[6];
    private View clickView;

    private TimePickerView(Builder builder) {
        this.listener = builder.listener;
        this.labels = builder.labels;
        this.centerLabel = builder.centerLabel;
        Calendar startCal = builder.startDate;
        if (startCal == null) {
            startCal = Calendar.getInstance();
            startCal.set(1900, 0, 1, 0, 0, 0);
        }
        Calendar endCal = builder.endDate;
        if (endCal == null) {
            endCal = Calendar.getInstance();
            endCal.set(2100, 11, 31, 23, 59, 59);
        }
        start = fields(startCal);
        end = fields(endCal);
        values = fields(builder.date != null ? builder.date : Calendar.getInstance());

        picker = new PickerDialog(builder.context, builder.style, new PickerDialog.OnSubmitListener() {
            @Override
            public void onSubmit() {
                returnData();
            }
        });
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i] = picker.addWheel();
            if (centerLabel && labels[i].length() > 0) {
                picker.addLabel(labels[i]).setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            }
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    values[field] = low[field] + newVal;
                    refresh();
                }
            });
        }
        refresh();
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private static int daysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Recomputes every wheel's range from the fields above it and keeps the values inside. */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int max = i == 2 ? daysOfMonth(values[0], values[1]) : NATURAL_MAX[i];
            int lo = atStart ? Math.max(start[i], NATURAL_MIN[i]) : NATURAL_MIN[i];
            int hi = atEnd ? Math.min(end[i], max) : max;
            if (i == 0) {
                lo = start[0];
                hi = Math.max(end[0], start[0]);
            }
            if (hi < lo) {
                hi = lo;
            }
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            low[i] = lo;
            String[] texts = new String[hi - lo + 1];
            for (int k = 0; k < texts.length; k++) {
                int v = lo + k;
                String s = i == 0 ? String.valueOf(v) : (v < 10 ? "0" + v : String.valueOf(v));
                texts[k] = centerLabel ? s : s + labels[i];
            }
            PickerDialog.setValues(wheels[i], texts, values[i] - lo);
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
    }

    public void show() {
        picker.show();
    }

    public void show(View v) {
        this.clickView = v;
        picker.show();
    }

    /** 确定: 把选中的时间交给回调 */
    private void returnData() {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(c.getTime(), clickView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog.Style style = new PickerDialog.Style();
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 年 月 日 时 分 秒 是否显示 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: 只在中间显示单位; false: 每一项都带单位 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** 只有对话框模式: 传入的 ViewGroup 不使用 */
        public Builder setDecorView(ViewGroup decorView) {
            // The given ViewGroup is ignored in this stub and the picker always opens as a dialog,
            // unlike the library, which adds its picker view into the ViewGroup passed here.
            return this;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        public Builder setContentSize(int size) {
            style.contentSize = size;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
