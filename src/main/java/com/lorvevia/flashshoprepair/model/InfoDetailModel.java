/*
 * Declares the detail request for one information item by id and the call that saves that item to
 * the user's collection.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;

import io.reactivex.Observable;

public interface InfoDetailModel {

    /**信息详情*/
    Observable<BaseResult<InformationDetailsEntity>> informationDetails(String id);

    /**收藏信息*/
    Observable<BaseResult<EmptyEntity>> collectionInformation(String information_id);
}
