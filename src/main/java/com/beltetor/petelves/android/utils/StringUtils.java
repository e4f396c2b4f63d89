/*
 * Checks for empty strings, formats doubles as amounts with at most two decimals, shortens large
 * amounts to 万 units and pulls img src values out of HTML. Each number formatter first rounds
 * through the private round method and then applies a DecimalFormat pattern.
 */
package com.beltetor.petelves.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、金额格式化工具
 */
public class StringUtils {

    /**
     * null 或 "" 算空（空格不算空）
     */
    public static boolean isEmpty(CharSequence str) {
        // A string of spaces has length > 0, so it is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * null 转成 ""，其余原样返回
     */
    public static String isStringNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 保留两位小数，例如 9.5 -> "9.50"
     */
    public static String formatTwoPlaceStr(double value) {
        // The pattern always prints two decimals; the value was already rounded half-up by round,
        // so DecimalFormat's own half-even rounding has nothing left to round.
        return new DecimalFormat("0.00").format(round(value, 2));
    }

    /**
     * 金额显示，保留两位小数，例如 12.5 -> "12.50"
     */
    public static String formatPrice(double value) {
        return formatTwoPlaceStr(value);
    }

    /**
     * 去掉多余的 0，最多两位小数，例如 100.0 -> "100"，8.5 -> "8.5"
     */
    public static String formatStr(double value) {
        return new DecimalFormat("0.##").format(round(value, 2));
    }

    /**
     * 统计卡片上的简短金额：一万及以上以“万”为单位，例如 123456.7 -> "12.35万"，其余保留两位小数
     */
    public static String conversion(double value) {
        // Uses the absolute value, so negatives also switch at 10000: -12345 gives "-1.23万".
        if (Math.abs(value) >= 10000) {
            return formatTwoPlaceStr(value / 10000) + "万";
        }
        return formatPrice(value);
    }

    /**
     * 取出 html 里所有 img 标签的 src 地址
     */
    public static List<String> getImgStr(String html) {
        List<String> list = new ArrayList<>();
        if (isEmpty(html)) {
            return list;
        }
        // Finds each img tag first, then looks for src only inside that tag, so a src on another
        // element is never picked up.
        Matcher img = Pattern.compile("<img[^>]*?>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (img.find()) {
            // The value may be double-quoted, single-quoted or bare and ends at a quote,
            // whitespace or ">"; tags without src add nothing.
            Matcher src = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE)
                    .matcher(img.group());
            if (src.find()) {
                list.add(src.group(1));
            }
        }
        return list;
    }

    // 四舍五入（按十进制），避免 0.125 这类二进制误差
    private static double round(double value, int scale) {
        // NaN and infinities cannot become a BigDecimal, so they are returned unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Double.toString gives the shortest decimal form, so 1.005 rounds to 1.01; new
        // BigDecimal(1.005) would see 1.00499… and give 1.00.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
