/*
 * Validates mobile numbers and reads trimmed text from text views.
 */
package com.lorvevia.flashshoprepair.util;

import android.widget.TextView;

/**
 * 界面取值与校验
 */
public class UIUtils {

    /**
     * 11 位大陆手机号
     */
    public static boolean checkPhone(String phone) {
        // Exactly 11 digits: a 1, then 3 to 9, then nine more digits; null gives false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static String getStrEditView(TextView editText) {
        return editText.getText().toString().trim();
    }

    public static String getStrTextView(TextView textView) {
        return textView.getText().toString().trim();
    }
}
