/*
 * Declares two order calls: cancelling an order that needs no payment, and paging through the
 * worker list for an order by location, type and page.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOrderMasterWorkerListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface FindMasterCommonModel {

    /**取消不需要付款的订单*/
    Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status);

    /**获取订单的师傅列表*/
    Observable<BaseResult<List<GetOrderMasterWorkerListEntity>>> getOrderMasterWorkerList(String order, String latitude, String longitude, String type, String page);
}
