/*
 * Declares a price-fluctuation request with int pay type and handling, calls, and balance lookup.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface SupplementaryPricePresenter {
    void enterPriceFluctuation(String price_fluctuation_id, String order, String type, String money, int money_type, int handle);

    void callPhone(Activity activity, String phone);

    void initCallPermissions(Activity activity, String phone);

    void getBalance();
}
