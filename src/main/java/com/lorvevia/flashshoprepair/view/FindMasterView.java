/*
 * Display contract for call and location permissions, location results or errors, and cancellation
 * of an order.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface FindMasterView extends BaseView {
    void initCallPermissions(boolean granted, String phone);
    void initLocationPermissions(boolean granted);
    /**
     * Success gives the address and coordinates as doubles, while locationError gives only an int
     * code.
     */
    void location(String address, double latitude, double longitude);
    void locationError(int errorCode);
    void cancelOrderSuccess();
}
