/*
 * Declares sending an SMS code for a phone and verifying it.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface ForgetPwdPresenter {

    void sendSmsCode(String phone);

    void next(String phone, String code);
}
