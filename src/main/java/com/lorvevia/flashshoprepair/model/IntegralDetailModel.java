/*
 * Declares the paged request for the user's points history, returning a list of
 * GetIntegralListEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IntegralDetailModel {

    /**积分明细列表*/
    Observable<BaseResult<List<GetIntegralListEntity>>> getIntegralList(String page);
}
