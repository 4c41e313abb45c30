/*
 * Contract for an order management screen: reading the worker and last time for an order, and
 * reading the released order details by id.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import io.reactivex.Observable;

public interface OrderManagementModel {


    Observable<BaseResult<GetMasterWorkerAndLastTimeEntity>> getMasterWorkerAndLastTime (String order);

    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String orderId);

}
