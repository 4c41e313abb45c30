package com.lorvevia.flashshoprepair.presenter;

/**
 * 订单管理
 */

public interface OrderManagementPresenter {

    /**
     * 获取发布的订单
     * @param order_number 订单号
     */
    void getReleaseOrder(String order_number);

    /**
     * 获取列表
     * @param order 订单号
     */
    void getMasterWorkerAndLastTime(String order);

}
