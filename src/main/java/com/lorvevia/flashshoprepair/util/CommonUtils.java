/*
 * Static helpers that turn loosely typed values into strings and numbers and build sorted
 * key=value strings; formatInt and isIntZero both go through formatDouble, which in turn relies on
 * formatNull.
 */
package com.lorvevia.flashshoprepair.util;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * 通用工具：空值判断、类型转换、签名串
 */
public class CommonUtils {

    /**
     * null 转为 ""，其余转为字符串
     */
    public static String formatNull(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * null、空白串、"null"、空集合都算空
     */
    public static boolean isNull(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            // Trimmed first, so "  null " and "   " both count as empty.
            String str = value.toString().trim();
            return str.length() == 0 || "null".equals(str);
        }
        if (value instanceof Collection) {
            return ((Collection) value).isEmpty();
        }
        return false;
    }

    /**
     * 转为整数，小数取整，不能转换时为 0
     */
    public static int formatInt(Object value) {
        // The cast truncates toward zero: "3.9" gives 3 and "-3.9" gives -3.
        return (int) formatDouble(value);
    }

    /**
     * 转为小数，不能转换时为 0
     */
    public static double formatDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // null becomes "", which fails to parse, so null, "" and "abc" all give 0.
            return Double.parseDouble(formatNull(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 为空或为 0 时返回 true（时间戳等数值）
     */
    public static boolean isIntZero(Object value) {
        // Anything formatDouble cannot parse also counts as zero.
        return formatDouble(value) == 0;
    }

    /**
     * 当前 unix 时间（秒）
     */
    public static String getStrUnixTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 签名串：按 key 排序后以 key=value 用 & 连接，值为 null 的 key 不参与
     */
    public static String map2Str(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        // Copying into a TreeMap sorts the keys; for example {b=2, a=1, c=null} gives "a=1&b=2".
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between written pairs, so skipped null values leave no
            // doubled '&'.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
