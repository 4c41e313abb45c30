/*
 * Declares the contract for submitting one order's evaluation, answered with a BaseResult whose
 * payload type is EmptyEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface ValidationScoreModel {

    /**评价订单：评语与服务态度、维修质量、上门时间三项评分*/
    Observable<BaseResult<EmptyEntity>> score(String order, String word, String attitude, String quality, String to_door_time);
}
