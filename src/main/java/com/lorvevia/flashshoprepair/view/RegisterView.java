/*
 * Display contract for a code countdown, registering and the third-party logins.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface RegisterView extends BaseView {
    void onStartQueryCode();
    /**
     * The remaining time is a long in milliseconds.
     */
    void onTick(long millisUntilFinished);
    void onFinish();
    void register();
    void qqLogin();
    void weixinLogin();
    void weiboLogin();
}
