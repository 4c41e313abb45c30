package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetSelfDataEntity;

import io.reactivex.Observable;

/**
 * Reads and saves the user's own profile data and checks a username.
 */
public interface PersionalDataModel {

    Observable<BaseResult<GetSelfDataEntity>> getSelfData();

    /**
     * All six fields are strings, the coordinates included, so the caller picks their format.
     */
    Observable<BaseResult<EmptyEntity>> preservationSelfData(String imageUrl, String nickName, String phone, String address,
                           String longitude, String latitude);

    Observable<BaseResult<EmptyEntity>> checkUserName(String username);

}
