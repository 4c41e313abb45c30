/*
 * Contract for releasing an order, reading the balance, and paying an order with a chosen pay
 * type, coupon and amount.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

import io.reactivex.Observable;

public interface OrderImmediatelyModel {

    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String orderId);
    Observable<BaseResult<GetBalanceEntity>> getBalance();
    /**
     * All four payment fields are strings, so formatting the amount, such as the number of decimal
     * places in money, is left to the caller.
     */
    Observable<BaseResult<PayEntity>> paymentOrder(String order, String pay_type,
                                                   String coupon_id, String money);

}
