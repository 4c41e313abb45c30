/*
 * Declares the supplementary-price requests: submitting a price fluctuation as six String fields,
 * and reading the balance.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

import io.reactivex.Observable;

public interface SupplementaryPriceModel {
    /**
     * Returns a PayEntity inside BaseResult.
     */
    Observable<BaseResult<PayEntity>> enterPriceFluctuation(String price_fluctuation_id, String order_number, String type, String price_fluctuation_money, String money_type, String handle);

    Observable<BaseResult<GetBalanceEntity>> getBalance();

}
