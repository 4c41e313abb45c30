/*
 * Display contract for location, location and call permissions, worker details with the last time,
 * and cancelling an order.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoAndLastTimeEntity;

public interface InMaintenanceScanView extends BaseView {
    /**
     * Coordinates come as doubles; failure goes to locationError with an int code.
     */
    void location(String address, double latitude, double longitude);
    void locationError(int errorCode);
    void initLocationPermissions(boolean granted);
    void initCallPermissions(boolean granted, String phone);
    /**
     * The worker details and last time arrive together in one entity.
     */
    void initMasterWorkerAndLastTime(GetMasterWorkerInfoAndLastTimeEntity entity);
    void cancelOrder();
}
