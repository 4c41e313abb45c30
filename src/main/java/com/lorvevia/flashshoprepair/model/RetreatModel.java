/*
 * Declares the price-fluctuation request as six String fields, returning a PayEntity inside
 * BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

import io.reactivex.Observable;

public interface RetreatModel {
    Observable<BaseResult<PayEntity>> enterPriceFluctuation(String price_fluctuation_id, String order_number, String type, String price_fluctuation_money, String money_type, String handle);
}
