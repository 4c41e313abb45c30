/*
 * Display contract for order details and the assigned worker with the last time.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

public interface OrderManagementView extends BaseView {
    void initReleaseOrder(GetReleaseOrderEntity entity);
    /**
     * The worker and last time come together in one entity.
     */
    void initMasterWorkerAndLastTime(GetMasterWorkerAndLastTimeEntity entity);
}
