/*
 * Reads and writes one private SharedPreferences file, picking the typed getter or setter from the
 * runtime type of the value or default, and stores order drafts as Gson JSON strings.
 */
package com.lorvevia.flashshoprepair.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.net.bean.OrderCacheBean;

/**
 * SharedPreferences 存取，值的类型由默认值决定
 */
public class SPUtil {

    private static final String FILE_NAME = "flash_shop_repair";

    private static SharedPreferences sp() {
        return BaseApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are stored as their toString; a null value clears the
            // key, since putString with null removes it.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A Double default 1.5 reads as the string "1.5"; a key stored with another type makes the
        // typed getter throw ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 以 JSON 文本保存的列表
     */
    public static String getListString(String key) {
        return sp().getString(key, "");
    }

    /**
     * 发布订单草稿，null 表示清除
     */
    public static void setOrderCache(String key, OrderCacheBean bean) {
        // Passing null goes through put, which removes the key.
        put(key, bean == null ? null : new Gson().toJson(bean));
    }

    public static OrderCacheBean getOrderCache(String key) {
        String json = sp().getString(key, null);
        // A missing key gives null rather than an empty draft.
        return json == null ? null : new Gson().fromJson(json, OrderCacheBean.class);
    }
}
