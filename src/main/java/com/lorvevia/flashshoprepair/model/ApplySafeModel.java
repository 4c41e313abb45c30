/*
 * Declares the three requests behind a customer-service intervention: loading the reason list,
 * loading the order's details, and submitting the application. Every submission field is a string,
 * so callers must format values such as money as text before passing them.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ApplySafeModel {
    //获取客服介入原因列表
    Observable<BaseResult<List<GetCancelReasonEntity>>> getCustomerServiceReason();
    //获取订单详情
    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order);
    //申请客服介入
    Observable<BaseResult<EmptyEntity>> customerService(String order, String word, String title,
                                                        String url_set, String result, String money);
}
