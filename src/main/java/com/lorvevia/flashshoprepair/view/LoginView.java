/*
 * Display contract for the logged-in state and the password and third-party login actions.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface LoginView extends BaseView {
    void isLogin(boolean isLogin);
    void login();
    void qqlogin();
    void weixinLogin();
    void weiboLogin();
}
