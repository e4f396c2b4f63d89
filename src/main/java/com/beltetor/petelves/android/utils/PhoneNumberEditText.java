/*
 * An EditText for phone numbers that strips everything but digits on each change, regroups them as
 * 3-4-4 with spaces and puts the cursor back after the same number of digits. The text watcher
 * drives this through digitsOf, format and positionAfterDigits, while mFormatting blocks the
 * change event that its own replace fires. getPhoneNumberText reads the value back through
 * digitsOf.
 */
package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框：按 3-4-4 加空格显示（如 "138 0013 8000"），getPhoneNumberText 取不带空格的号码
 */
public class PhoneNumberEditText extends EditText {
    /**
     * Set only while the watcher replaces the text, so the nested afterTextChanged call returns at
     * once.
     */
    private boolean mFormatting = false;

    /**
     * All three constructors call init, so the field behaves the same from code or XML.
     */
    public PhoneNumberEditText(Context context) {
        super(context);
        init();
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The phone keyboard can type symbols such as + or #; digitsOf drops them.
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 位数字加两个空格
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignores the change caused by the replace below.
                if (mFormatting) {
                    return;
                }
                String text = s.toString();
                String formatted = format(digitsOf(text));
                // Text already in 3-4-4 form is left as is, which also leaves the cursor where it
                // is.
                if (!formatted.equals(text)) {
                    // 光标前有几个数字，格式化后光标仍放在这几个数字之后
                    int cursor = getSelectionEnd();
                    // getSelectionEnd can be -1 or past the end, so it is clamped to 0..length
                    // before the substring. Example: after typing the fourth digit, "1380" has the
                    // cursor at 4, which is 4 digits; the new text "138 0" puts it at 5.
                    int digitsBefore = digitsOf(text.substring(0, Math.max(0, Math.min(cursor, text.length())))).length();
                    mFormatting = true;
                    s.replace(0, s.length(), formatted);
                    mFormatting = false;
                    // Deleting only a space, e.g. the one in "138 0013", leaves the same digits,
                    // so the space comes back and the cursor stays after "138".
                    setSelection(positionAfterDigits(formatted, digitsBefore));
                }
            }
        });
    }

    /**
     * 不带空格的号码
     */
    public String getPhoneNumberText() {
        return digitsOf(getText().toString());
    }

    /**
     * Keeps only ASCII 0–9.
     */
    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * "13800138000" -> "138 0013 8000"
     */
    private static String format(String digits) {
        // Anything past 11 digits is dropped.
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the 4th and 8th digits, so "1380" becomes "138 0".
            if (i == 3 || i == 7) {
                result.append(' ');
            }
            result.append(digits.charAt(i));
        }
        return result.toString();
    }

    /**
     * Returns the index just after the n-th non-space character, 0 when n ≤ 0, and the end of the
     * text if there are fewer digits than n.
     */
    private static int positionAfterDigits(String formatted, int digits) {
        if (digits <= 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (formatted.charAt(i) != ' ') {
                count++;
                if (count == digits) {
                    return i + 1;
                }
            }
        }
        return formatted.length();
    }
}
