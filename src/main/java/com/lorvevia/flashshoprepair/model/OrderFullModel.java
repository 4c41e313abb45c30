/*
 * Contract for paying an order with a payment password, which returns a BaseResult whose payload
 * type is EmptyEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface OrderFullModel {

    Observable<BaseResult<EmptyEntity>> enterPayOrder(String order, String pay_password );
}
