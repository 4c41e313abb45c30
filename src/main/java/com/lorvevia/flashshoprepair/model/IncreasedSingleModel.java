/*
 * Declares the payment call for a price change, taking its id, order, type, money, money_type and
 * handle, plus a call that reads the account balance.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

import io.reactivex.Observable;

public interface IncreasedSingleModel {

    /**价格变动支付*/
    Observable<BaseResult<PayEntity>> enterPriceFluctuation(String price_fluctuation_id, String order, String type, String money, String money_type, String handle);

    /**账户余额*/
    Observable<BaseResult<GetBalanceEntity>> getBalance();
}
