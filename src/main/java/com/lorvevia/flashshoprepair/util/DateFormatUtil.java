/*
 * Formats unix-second strings as dates and relative ages; format holds the shared parse-and-format
 * path for both date patterns, and getIntervalTime falls back to it for old times.
 */
package com.lorvevia.flashshoprepair.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，接口时间为 unix 秒
 */
public class DateFormatUtil {

    /**
     * 秒 → yyyy-MM-dd
     */
    public static String longToYYYYMMDD(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * 秒 → yyyy-MM-dd HH:mm
     */
    public static String longToYYYYMMDDHHmm(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    private static String format(String seconds, String pattern) {
        if (CommonUtils.isNull(seconds)) {
            return "";
        }
        // The cast applies before the multiply, so "1.9" truncates to 1 and becomes 1000 ms; the
        // date is rendered in the device's default time zone.
        long millis = (long) CommonUtils.formatDouble(seconds) * 1000;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间是否早于当前时间
     */
    public static boolean lessCurrentTime(String millis) {
        // Unlike the other methods, this input is in milliseconds, not seconds.
        return (long) CommonUtils.formatDouble(millis) < System.currentTimeMillis();
    }

    /**
     * 距今多久：刚刚 / n分钟前 / n小时前 / n天前，超过 30 天显示日期
     */
    public static String getIntervalTime(String seconds) {
        long diff = System.currentTimeMillis() / 1000 - (long) CommonUtils.formatDouble(seconds);
        // A time in the future gives a negative difference and also reads 刚刚.
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            // Integer division floors, so 7199 seconds reads 1小时前.
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return longToYYYYMMDD(seconds);
    }

    /**
     * 当天 0 点的毫秒时间
     */
    public static long getDayStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
