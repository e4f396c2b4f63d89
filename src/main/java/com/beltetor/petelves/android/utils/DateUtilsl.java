/*
 * Turns the current time or a given Date into fixed-pattern strings, maps a weekday number to a
 * Chinese label, and rewrites a "yyyy-MM-dd HH:mm:ss" timestamp as a relative label. Every
 * formatter goes through the private format helper, which builds a new SimpleDateFormat with the
 * China locale on each call, so no formatter object is shared between calls.
 */
package com.beltetor.petelves.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtilsl {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * 当前年份，"yyyy"
     */
    public static String getYearTime() {
        return format("yyyy", new Date());
    }

    /**
     * 当前月份，两位数 "MM"
     */
    public static String getMonthTime() {
        return format("MM", new Date());
    }

    /**
     * 当前日，两位数 "dd"
     */
    public static String getDateTime() {
        return format("dd", new Date());
    }

    /**
     * 选择器选中的日期，"yyyy-MM-dd"
     */
    public static String getTime(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * 当前时刻到毫秒，"yyyyMMddHHmmssSSS"，用作保存图片的文件名
     */
    public static String getTime() {
        // Two saves within the same millisecond produce the same string.
        return format("yyyyMMddHHmmssSSS", new Date());
    }

    /**
     * 星期几：1 到 7 依次为周一到周日，0 也算周日
     */
    public static String getCalculateWeekDay(int week) {
        switch (week) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 0:
            case 7:
                return "周日";
            // Any value outside 0 to 7 gives an empty string rather than an exception.
            default:
                return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成便于阅读的时间：今天 HH:mm、昨天 HH:mm、今年 MM-dd HH:mm、
     * 其余 yyyy-MM-dd HH:mm；不是这个格式时原样返回
     */
    public static String formatDataForDisplay(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Going back a day through Calendar rolls across month and year ends, so on January 1 this
        // is December 31 of the previous year and sameDay still matches it.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, today)) {
            return "今天 " + format("HH:mm", date);
        } else if (sameDay(then, yesterday)) {
            return "昨天 " + format("HH:mm", date);
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * Year plus day-of-year identifies one calendar day in the default time zone; day-of-year
     * alone would match the same date in different years.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
