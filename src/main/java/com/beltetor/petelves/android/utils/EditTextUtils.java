/*
 * Attaches a watcher that rewrites an amount field as it is typed: it prefixes a leading dot with
 * "0", cuts digits past the second decimal and strips surplus leading zeros.
 */
package com.beltetor.petelves.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    /**
     * 金额输入：小数点后最多两位，以“.”开头时补成“0.”，整数部分不以多余的 0 开头
     */
    public static void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                // ".5" becomes "0.5".
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                int dot = fixed.indexOf(".");
                // Counts digits after the dot; "0.567" has 3, so it is cut to "0.56".
                if (dot >= 0 && fixed.length() - dot - 1 > 2) {
                    fixed = fixed.substring(0, dot + 3);
                }
                // "05" -> "5"，"0.5" 保留
                while (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                // Replacing the text fires afterTextChanged again; that second pass finds nothing
                // to change, so this check ends the recursion.
                if (!fixed.equals(text)) {
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }
}
