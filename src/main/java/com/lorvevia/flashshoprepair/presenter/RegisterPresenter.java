/*
 * Contract for phone registration, SMS code sending, and handing off third-party logins to the
 * view.
 */
package com.lorvevia.flashshoprepair.presenter;

/**
 * @描述 注册接口
 */

public interface RegisterPresenter {
    void register(String userName, String code, String pwd, boolean isChoice);

    void sendSmsCode(String phone);

    void qqlogin();

    void weixinLogin();

    void weiboLogin();
}
