/*
 * Declares two recharge order requests, one per payment channel, each taking the amount as a
 * String and returning that channel's order entity inside BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetAliPayOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.GetWeiXinPayOrderEntity;

import io.reactivex.Observable;

public interface RechargeModel {
    Observable<BaseResult<GetWeiXinPayOrderEntity>> getWeiXinPayOrder(String money);

    Observable<BaseResult<GetAliPayOrderEntity>> getAliPayOrder(String money);
}
