/*
 * Declares phone registration in two requests: one sends an SMS code to a phone, the other
 * registers with phone, password and that code.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.RegisterEntity;

import io.reactivex.Observable;

public interface RegisterModel {
    Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone);

    Observable<BaseResult<RegisterEntity>> registerFromPhone(String phone, String password, String code);
}
