/*
 * Resets the login password by passing phone and password to GenerateParam.forgetPassword and
 * HttpApi.forgetPassword, with IO subscription and main-thread delivery.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPwdModelImpl implements ResetPwdModel{

    @Override
    public Observable<BaseResult<EmptyEntity>> forgetPassword(String phone, String password) {

        // Both values are plain Strings; this method does not check their format or length.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .forgetPassword(GenerateParam.forgetPassword(phone,password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
