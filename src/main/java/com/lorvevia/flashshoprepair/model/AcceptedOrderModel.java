/*
 * Declares one request that loads an order's details from the given order string.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import io.reactivex.Observable;

public interface AcceptedOrderModel {
    //获取任务单详情
    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order);
}
