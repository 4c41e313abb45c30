/*
 * Declares password login, three social login hooks and the stored login check.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface LoginPresenter {
    /**
     * 登录
     * @param loginPhone
     * @param loginPass
     */
    void login(String loginPhone,String loginPass);

    void qqlogin();

    void weixinLogin();

    void weiboLogin();

    /**
     * 是否已经登录过
     */
    void isLogin();
}
