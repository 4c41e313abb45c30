/*
 * Keeps a static list of activities so they can be finished together; addActivity appends, and
 * finishActivity finishes each one not already finishing, then empties the list.
 */
package com.lorvevia.flashshoprepair.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录主要页面，退出登录时一起关闭
 */
public class CacheActivity {

    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭并清空已记录的页面
     */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
