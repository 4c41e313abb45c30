/*
 * Contract for a screen offering a phone call after permission, declining, and paying.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface FillLessPresenter {

    void initCallPermissions(Activity mActivity, String phone_num);

    void callPhone(Activity mActivity, String phone_num);

    void unAgree();

    void pay();
}
