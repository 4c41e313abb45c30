/*
 * Declares the one action that resets a login password for a phone number.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface ResetPwdPresenter {
    void confirm(String phone, String pwd, String confirmPwd);
}
