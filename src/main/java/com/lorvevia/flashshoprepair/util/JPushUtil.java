/*
 * Wraps JPush calls with the application context: resuming and stopping push delivery, and
 * clearing alias and tags on logout.
 */
package com.lorvevia.flashshoprepair.util;

import com.lorvevia.flashshoprepair.base.BaseApplication;

import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送工具
 */
public class JPushUtil {

    /** 开启推送 */
    public static void startPushService() {
        JPushInterface.resumePush(BaseApplication.getApplication());
    }

    /** 停止推送 */
    public static void stopPushService() {
        JPushInterface.stopPush(BaseApplication.getApplication());
    }

    /** 退出登录：清空别名和标签，结果交给 callback */
    public static void setLogout(TagAliasCallback callback) {
        // Passes a new empty tag set; the outcome is reported only through callback, not as a
        // return value.
        JPushInterface.setAliasAndTags(BaseApplication.getApplication(), "", new HashSet<String>(), callback);
    }
}
