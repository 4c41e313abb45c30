/*
 * Declares one request that loads user agreement content for a given type, wrapped in BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;

import io.reactivex.Observable;

public interface AboutModel {
    //用户协议
    Observable<BaseResult<UserAgreementEntity>> userAgreement(String type);
}
