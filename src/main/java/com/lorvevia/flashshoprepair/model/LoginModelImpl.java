/*
 * Sends the phone-and-password login request through HttpApi, with parameters from GenerateParam,
 * and returns it as an Observable that does io work off the main thread and delivers on it.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.LoginFromPasswordEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModelImpl implements LoginModel {

    @Override
    public void isLogin() {

    }

    @Override
    public Observable<BaseResult<LoginFromPasswordEntity>> login(String phone, String pwd) {
        // This class does no hashing or encoding of the password before it passes it to
        // GenerateParam, and it stores neither value. Results and errors reach the subscriber on
        // the main thread.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .loginFromPassword(GenerateParam.loginFromPassword(phone, pwd))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
