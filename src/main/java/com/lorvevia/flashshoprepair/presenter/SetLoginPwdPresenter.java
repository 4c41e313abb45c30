/*
 * Declares changing the login password using the current, new and confirmation passwords.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface SetLoginPwdPresenter {
    void setLoginPassword(String currentPwd, String newPwd, String confirmNewPwd);
}
