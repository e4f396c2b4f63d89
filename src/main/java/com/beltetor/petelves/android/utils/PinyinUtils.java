/*
 * Builds an abbreviation from a string by replacing each Chinese character with the first letter
 * of its lowercase, toneless pinyin and copying every other character unchanged.
 */
package com.beltetor.petelves.android.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    /**
     * 每个汉字取拼音首字母（小写），其它字符原样保留，例如 "狗粮A1" -> "glA1"
     */
    public static String getPinYinHeadChar(String str) {
        // Null gives an empty string.
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] pinyin = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, so those go through
                // the else branch and are copied as they are.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                // For a character with several readings, only the first reading pinyin4j returns
                // is used.
                result.append(pinyin[0].charAt(0));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
