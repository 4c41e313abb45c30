/*
 * Declares the single request for base info, returned as an Observable of BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;

import io.reactivex.Observable;

public interface PersionalModel {
    Observable<BaseResult<BaseInfoEntity>> baseInfo();
}
