/*
 * Declares the paged request for one order's price-change list, returning a list of
 * GetPriceFluctuationEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;

import io.reactivex.Observable;

import java.util.List;

public interface InMaintenanceModel {

    /**价格变动列表*/
    Observable<BaseResult<List<GetPriceFluctuationEntity>>> getPriceFluctuation(String order, String page);
}
