package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * Agreement text lookup plus a phone-call pair. initCallPermissions is meant to run before
 * callPhone.
 */
public interface AboutPresenter {
    /**
     * 用戶協議和隱私
     * @param type
     */
    void userAgreement(String type);

    /**
     * 打電話(啟動系統打電話界面)
     * @param activity
     * @param phone
     */
    void callPhone(Activity activity, String phone);

    /**
     * 請求權限
     * @param activity
     * @param phone
     */
    void initCallPermissions(Activity activity, String phone);
}
