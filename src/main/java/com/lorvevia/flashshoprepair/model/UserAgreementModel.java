/*
 * Declares the request that fetches agreement content, selected by a type string.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;

import io.reactivex.Observable;

public interface UserAgreementModel {

    Observable<BaseResult<UserAgreementEntity>> userAgreement(String type);
}
