/*
 * Declares a paged order-list request, filtered by a type string and a page passed as text.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface AllOrderModel {
    //获取所有订单列表
  Observable<BaseResult<List<GetAllOrderListEntity>>> getAllOrderList(String type, String page);
}
