/*
 * Abstract login provider that checks whether its platform is installed, starts a login, takes
 * back activity results, fetches user info from a token and releases itself. The login listener
 * and flag go to the constructor and again to doLogin.
 */
package com.lorvevia.flashshoprepair.util.share.login.instance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvevia.flashshoprepair.util.share.login.LoginListener;
import com.lorvevia.flashshoprepair.util.share.login.result.BaseToken;

public abstract class LoginInstance {
    /**
     * The body is empty, so nothing passed here is kept by this class; doLogin takes the same
     * three values again.
     */
    public LoginInstance(Activity activity, LoginListener loginListener, boolean isUseSelfPlatformInfo){

    }

    public abstract boolean isInstall(Context context);

    public abstract void doLogin(Activity activity,LoginListener loginListener,boolean isUseSelfPlatformInfo);

    public abstract void handleResult(int requestCode, int resultCode , Intent data);

    public abstract void fetchUserInfo(BaseToken baseToken);

    public abstract void recycle();
}
