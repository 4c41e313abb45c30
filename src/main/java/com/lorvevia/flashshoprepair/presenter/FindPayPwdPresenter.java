/*
 * Declares the stored-mobile lookup, SMS request and code check steps.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface FindPayPwdPresenter {

    void getMobile();

    void sendSmsCode(String phone);

    void next(String phone, String code);
}
