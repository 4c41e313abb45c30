/*
 * Contract for a presenter that supplies the fragments an order screen shows.
 */
package com.lorvevia.flashshoprepair.presenter;

/**
 * @描述 订单接口
 */

public interface OrderPresenter {
    void initFragmentData();
}
