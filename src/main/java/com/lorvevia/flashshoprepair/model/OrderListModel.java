/*
 * Contract for the order list screen: reading one page of orders of a given type, cancelling an
 * order with its order_status, and calling remindBackstageQuotes for an order.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.net.entity.RemindBackstageQuotesEntity;

import io.reactivex.Observable;

import java.util.List;

public interface OrderListModel {

    /**
     * type comes before page, and both are strings, so callers pass them already formatted.
     */
    Observable<BaseResult<List<GetAllOrderListEntity>>> getAllOrderList(String type ,String page);

    Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status);

    //提醒后台报价
    Observable<BaseResult<RemindBackstageQuotesEntity>> remindBackstageQuotes(String order);
}
