/*
 * Declares fetching order data for a position, phone calling, permission requests for calls and
 * location, and starting location.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface InMaintenanceScanPresenter {

    void getMasterWorkerAndLastTime(String order,String latitude,String longitude);

    void callPhone(Activity activity,String phone);

    void initCallPermissions(Activity activity,String phone);

    void initLocationPermissions(Activity activity);

    void location();
}
