/*
 * Declares the request for the worker information and last time on an order, sent with the
 * caller's latitude and longitude.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoAndLastTimeEntity;

import io.reactivex.Observable;

public interface InMaintenanceScanModel {

    /**师傅信息和最后时间*/
    Observable<BaseResult<GetMasterWorkerInfoAndLastTimeEntity>> getMasterWorkerInfoAndLastTime(String order, String latitude, String longitude);
}
