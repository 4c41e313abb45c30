/*
 * Contract for a screen that asks for location and call permissions, locates the user, places
 * calls, and cancels an order through cancelNotMoneyOrder.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface FindMasterPresenter {
    void initLocationPermissions(Activity mActivity);

    void location();

    void cancelNotMoneyOrder(String order, String order_status);

    void initCallPermissions(Activity mActivity, String phone_num);

    void callPhone(Activity mActivity, String phone_num);
}
