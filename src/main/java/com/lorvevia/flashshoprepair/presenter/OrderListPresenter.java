package com.lorvevia.flashshoprepair.presenter;

/**
 * Order list paging, cancellation of orders with the deposit unpaid, and quote reminders.
 */
public interface OrderListPresenter {

    /**
     * 订单列表
     * @param status 订单状态
     * @param page 加载的第几页
     */
    void getAllOrderList(String status,int page);

    /**
     * 待付款定金取消订单
     * @param order 订单号
     * @param order_status 状态
     */
    void cancelNotMoneyOrder(String order,String order_status);

    /**
     * 提醒后台报价
     * @param order 订单号
     */
    void remindBackstageQuotes(String order);




}
