/*
 * Declares paged price fluctuation loading for an order, plus phone calling and its permission
 * request.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface InMaintenancePresenter {

    void getPriceFluctuation(String order, int page);

    void callPhone(Activity activity,String phone);

    void initCallPermissions(Activity activity,String phone);
}
