/*
 * Receives the outcome of a login attempt: success with a LoginResult, failure with an exception,
 * or cancellation.
 */
package com.lorvevia.flashshoprepair.util.share.login;

import com.lorvevia.flashshoprepair.util.share.login.result.BaseToken;

public abstract class LoginListener {

    public abstract void loginSuccess(LoginResult loginResult);

    public abstract void loginFailure(Exception e);

    public abstract void loginCancel();

    /**
     * The body is empty, so subclasses may skip this hook.
     */
    public void beforeFetchUserInfo(BaseToken token) {
    }
}
