/*
 * Contract for logging in with a phone number and password, which returns the server's login
 * result wrapped in BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.LoginFromPasswordEntity;

import io.reactivex.Observable;

public interface LoginModel {

    void isLogin();
    Observable<BaseResult<LoginFromPasswordEntity>> login(String phone, String pwd);
}
