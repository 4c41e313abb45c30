/*
 * Declares the single call that cancels an order needing no payment, given the order and its
 * order_status.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface FindMasterModel {

    /**取消不需要付款的订单*/
    Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status);
}
