package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

import io.reactivex.Observable;

/**
 * Shares enterPriceFluctuation with RetreatModel and adds getBalance, which takes no arguments.
 */
public interface SupplementaryPriceModel {
    Observable<BaseResult<PayEntity>> enterPriceFluctuation(String price_fluctuation_id, String order_number, String agree, String price_fluctuation_money, String quotation_type, String quotation);

    Observable<BaseResult<GetBalanceEntity>> getBalance();

}
