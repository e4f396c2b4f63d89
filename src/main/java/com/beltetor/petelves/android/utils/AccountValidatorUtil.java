/*
 * Checks whether a string is exactly 11 digits starting with 1; null returns false.
 */
package com.beltetor.petelves.android.utils;

import java.util.regex.Pattern;

/**
 * 账号格式校验
 */
public class AccountValidatorUtil {
    /**
     * 手机号：11 位数字，以 1 开头
     */
    private static final String REGEX_MOBILE = "^1\\d{10}$";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }
}
