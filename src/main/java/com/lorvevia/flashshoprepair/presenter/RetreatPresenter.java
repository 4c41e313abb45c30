/*
 * Declares a price-fluctuation request with six string arguments, plus phone-call permission and
 * dialing.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface RetreatPresenter {
    void enterPriceFluctuation(String price_fluctuation_id, String order, String type, String money, String money_type, String handle);

    void initCallPermissions(Activity activity, String phone);

    void callPhone(Activity activity, String phone);
}
