/*
 * Display contract for order details during pricing, the call permission outcome, closing and
 * cancelling.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

public interface OrderPricingView extends BaseView {
    void initReleaseOrder(GetReleaseOrderEntity entity);
    void initCallPermissions(boolean granted, String phone);
    void finishActivity();
    /**
     * Cancel success carries no data; finishActivity is a separate callback.
     */
    void cancelOrderSuccess();
}
