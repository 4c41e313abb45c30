/*
 * Display contract for an accepted order's details and the call permission outcome.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

public interface AcceptedOrderView extends BaseView {
    void initReleaseOrder(GetReleaseOrderEntity entity);
    /**
     * Carries the phone number alongside the grant flag.
     */
    void initCallPermissions(boolean granted, String phone);
}
