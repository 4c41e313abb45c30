/*
 * Declares the one action that sets a new withdrawal password from two entries.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface ResetPayPwdPresenter {
    void forgetWithdrawalsPassword(String pwd, String confirmPwd);
}
