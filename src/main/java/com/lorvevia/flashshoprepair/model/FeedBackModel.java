/*
 * Declares the feedback submission call, whose response body is an EmptyEntity wrapped in
 * BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface FeedBackModel {

    /**意见反馈*/
    Observable<BaseResult<EmptyEntity>> feedback(String content);
}
