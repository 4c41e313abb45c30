/*
 * Contract for two order calls: reading one page of price changes for an order, and reading that
 * order's payment countdown. The page and order values are both strings.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetPayPaidCountdownEntity;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;

import io.reactivex.Observable;

import java.util.List;

public interface OrderFullCountDownPayModel {
    Observable<BaseResult<List<GetPriceFluctuationEntity>>> getPriceFluctuation(String order, String page);
    Observable<BaseResult<GetPayPaidCountdownEntity>> getPayPaidCountdown(String order);
}
