/*
 * Declares one request that resets the login password for a phone number.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface ResetPwdModel {
    Observable<BaseResult<EmptyEntity>> forgetPassword(String phone, String password);

}
