/*
 * Stand-in for the com.bigkoo.pickerview library (not served by any registry): OptionsPickerView,
 * a bottom dialog with one to three linked NumberPicker wheels. The second wheel lists
 * options2.get(first index), the third options3.get(first).get(second); confirming hands the
 * chosen indexes to OnOptionsSelectListener (unused levels report 0).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerDialog picker;
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;

    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private View clickView;

    private OptionsPickerView(Builder builder) {
        this.listener = builder.listener;
        picker = new PickerDialog(builder.context, builder.style, new PickerDialog.OnSubmitListener() {
            @Override
            public void onSubmit() {
                returnData();
            }
        });
        wheel1 = picker.addWheel();
        wheel2 = picker.addWheel();
        wheel3 = picker.addWheel();
        // 联动: 上一级变化时刷新下一级
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                refreshWheel2(0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                refreshWheel3(0);
            }
        });
    }

    /** 单级选择 */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** 二级联动 */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** 三级联动 */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        PickerDialog.setValues(wheel1, texts(options1), 0);
        wheel2.setVisibility(options2 != null ? View.VISIBLE : View.GONE);
        wheel3.setVisibility(options3 != null ? View.VISIBLE : View.GONE);
        refreshWheel2(0);
    }

    private void refreshWheel2(int selected) {
        if (options2 == null) {
            return;
        }
        int i1 = wheel1.getValue();
        PickerDialog.setValues(wheel2, texts(i1 < options2.size() ? options2.get(i1) : null), selected);
        refreshWheel3(0);
    }

    private void refreshWheel3(int selected) {
        if (options3 == null) {
            return;
        }
        int i1 = wheel1.getValue();
        int i2 = wheel2.getValue();
        List<?> list = null;
        if (i1 < options3.size() && options3.get(i1) != null && i2 < options3.get(i1).size()) {
            list = options3.get(i1).get(i2);
        }
        PickerDialog.setValues(wheel3, texts(list), selected);
    }

    private static String[] texts(List<?> list) {
        if (list == null) {
            return new String[0];
        }
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            Object o = list.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        return texts;
    }

    public void show() {
        picker.show();
    }

    public void show(View v) {
        this.clickView = v;
        picker.show();
    }

    /** 确定: 把选中的位置交给回调 */
    private void returnData() {
        if (listener == null || options1 == null || options1.isEmpty()) {
            return;
        }
        int o2 = options2 != null ? wheel2.getValue() : 0;
        int o3 = options3 != null ? wheel3.getValue() : 0;
        listener.onOptionsSelect(wheel1.getValue(), o2, o3, clickView);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog.Style style = new PickerDialog.Style();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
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

        public Builder setContentTextSize(int size) {
            style.contentSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
