/*
 * Contract for cancelling a work order: fetch the penalty details, the order details and the
 * reason list, then submit the cancellation.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface CancelOrderPresenter {

    /**
     * 获取违约金信息
     */
    void getLiquidatedDamages(String id);

    /**
     * 获取工单初始信息
     */
    void getReleaseOrder(String id);

    /**
     * 获取取消原因
     */
    void getCancelReason();


    /**
     * 取消订单
     */
    void cancelOrder(String id, String reason, String cause, String type, String order_update_id);
}
