/*
 * Declares the requests for cancelling an order: the list of cancellation reasons, the charge for
 * cancelling a given order, the order's details, and the cancellation itself. cancelOrder takes
 * title before word, the reverse of ApplySafeModel.customerService. It also adds type and
 * price_fluctuation_id strings.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLiquidatedDamagesEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CancelOrderModel {
    //获取用户取消订单说明列表
     Observable<BaseResult<List<GetCancelReasonEntity>>> getCancelReason();
    //获取用户取消订单费用
    Observable<BaseResult<GetLiquidatedDamagesEntity>> getLiquidatedDamages( String order);
    //获取订单详情
    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order);
   //订单取消
    Observable<BaseResult<EmptyEntity>> cancelOrder( String order, String title, String word, String type,String price_fluctuation_id);
}
