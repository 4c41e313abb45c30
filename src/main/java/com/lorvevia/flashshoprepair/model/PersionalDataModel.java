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
     * All six fields are strings, birthday included, so the caller picks their format.
     */
    Observable<BaseResult<EmptyEntity>> preservationSelfData(String nick_name, String sex, String birthday, String address,
                           String slogan, String email);

    Observable<BaseResult<EmptyEntity>> checkUserName(String username);

}
