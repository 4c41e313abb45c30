/*
 * Declares one request that changes the login password from old_pwd to new_pwd.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface SetLoginPwdModel {
    Observable<BaseResult<EmptyEntity>> setLoginPassword(String new_pwd, String old_pwd);

}
