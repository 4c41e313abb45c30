/*
 * Declares a single call that reads the user's points summary as a GetIntegralEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralEntity;

import io.reactivex.Observable;

public interface IntegralInformationModel {

    /**我的积分信息*/
    Observable<BaseResult<GetIntegralEntity>> getIntegral();
}
