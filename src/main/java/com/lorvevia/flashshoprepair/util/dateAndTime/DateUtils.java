/*
 * Formats the current device time as a fourteen-digit yyyyMMddHHmmss string, using a new formatter
 * on each call.
 */
package com.lorvevia.flashshoprepair.util.dateAndTime;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前时间，yyyyMMddHHmmss，用作文件名
     */
    public static String getSystemTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
