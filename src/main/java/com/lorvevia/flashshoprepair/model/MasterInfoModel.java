/*
 * Contract for three worker-related order calls: reading a worker's details at a location,
 * choosing a worker for an order, and cancelling an order in a given status.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.SelectMasterWorkerEntity;

import io.reactivex.Observable;

public interface MasterInfoModel {
    /**
     * latitude and longitude are strings, so the caller decides their format before they reach the
     * request.
     */
    Observable<BaseResult<GetMasterWorkerInfoEntity>> getMasterWorkerInfo(String master_worker_id, String latitude, String longitude);
    Observable<BaseResult<SelectMasterWorkerEntity>> selectMasterWorker(String order, String master_worker_id);
    Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status);
}
