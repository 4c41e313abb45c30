/*
 * Implements the forgotten-password SMS steps in the same shape as FindPayPwdModelImpl, but tags
 * both requests with the literal forgetPassword instead of findPayPassword. sendSmsCode requests a
 * code for the phone, and checkSms submits the phone with a code. Each returns an Observable that
 * subscribes on the io scheduler and is observed on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdModelImpl implements ForgetPwdModel{

    @Override
    public Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone) {
        return HttpClient.getInstance(0).create(HttpApi.class).sendSmsCode(GenerateParam.sendSmsCode(phone, "forgetPassword"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> checkSms(String phone, String sms_code) {
        return HttpClient.getInstance(0).create(HttpApi.class).checkSms(GenerateParam.checkSms(phone, sms_code, "forgetPassword"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
