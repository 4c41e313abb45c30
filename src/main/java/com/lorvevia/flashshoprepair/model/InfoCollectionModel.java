/*
 * Declares the paged list of the user's saved information items and the call that removes one
 * saved item by its information_id.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.UserInformationCollectionListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface InfoCollectionModel {

    /**用户收藏信息列表*/
    Observable<BaseResult<List<UserInformationCollectionListEntity>>> userInformationCollectionList(String page);

    /**删除信息收藏*/
    Observable<BaseResult<EmptyEntity>> deleteInformationCollectionList(String information_id);
}
