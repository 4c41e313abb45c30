/*
 * Contract for changing the bound phone number, confirmed by an SMS code.
 */
package com.lorvevia.flashshoprepair.presenter;

/**
 * 绑定手机号
 */

public interface UpdateBindPhonePresenter {

    void sendSmsCode(String phone);

    void updateBindPhone(String old_phone, String sms_code, String new_phone);
}
