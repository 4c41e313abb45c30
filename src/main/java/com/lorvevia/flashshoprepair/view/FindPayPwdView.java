/*
 * Display contract for a phone number and code countdown flow ending in submit.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface FindPayPwdView extends BaseView {
    void setPhoneInfo(String phone, String phoneInfo);
    void onStartQueryCode();
    /**
     * The countdown reports the remaining time as a long in milliseconds.
     */
    void onTick(long millisUntilFinished);
    void onFinish();
    void submit();
}
