/*
 * Display contract for cancelling an order, showing the damages charge, the choice of reasons and
 * the order, then reacting to the cancel.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLiquidatedDamagesEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import java.util.List;

public interface CancelOrderView extends BaseView {
    /**
     * Damages arrive as an entity, separately from the reason list.
     */
    void initLiquidatedDamages(GetLiquidatedDamagesEntity entity);
    void initCancelReason(List<GetCancelReasonEntity> entitys);
    void initReleaseOrder(GetReleaseOrderEntity entity);
    /**
     * Takes no arguments, so nothing about the cancel result is passed.
     */
    void cancelOrder();
}
