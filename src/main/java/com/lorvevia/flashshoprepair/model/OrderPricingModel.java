/*
 * Contract for an order pricing screen: reading the released order for an order id, and cancelling
 * that order with a given order_status string.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import io.reactivex.Observable;

public interface OrderPricingModel {


    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order );

    Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status);

}
