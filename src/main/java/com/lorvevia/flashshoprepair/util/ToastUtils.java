/*
 * Shows short toasts with the application context, so callers need no activity; the resource
 * overload resolves the text first.
 */
package com.lorvevia.flashshoprepair.util;

import android.widget.Toast;

import com.lorvevia.flashshoprepair.base.BaseApplication;

/**
 * 短提示
 */
public class ToastUtils {

    public static void showToastShort(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(int resId) {
        showToastShort(BaseApplication.getApplication().getString(resId));
    }

    public static void showNoResult() {
        showToastShort("没有搜到结果");
    }
}
