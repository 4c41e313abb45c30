/*
 * Contract for resetting the withdrawal password by SMS code, and for requesting that code.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface UdatePayPwdPresenter {

    void resetWithdrawalsPassword(String phone, String smsCode, String newPayPassword, String confirm);

    void sendSmsCode(String phone);
}
