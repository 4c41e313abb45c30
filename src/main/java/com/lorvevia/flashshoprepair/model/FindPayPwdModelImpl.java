/*
 * Runs the payment-password recovery steps over the HTTP API. sendSmsCode requests an SMS code for
 * the phone, and checkSms submits the phone with a code. Both methods tag their request with the
 * literal findPayPassword. Both subscribe on the io scheduler and emit on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindPayPwdModelImpl implements FindPayPwdModel{

    @Override
    public Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone) {
        return HttpClient.getInstance(0).create(HttpApi.class).sendSmsCode(GenerateParam.sendSmsCode(phone, "findPayPassword"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> checkSms(String phone, String sms_code) {
        return HttpClient.getInstance(0).create(HttpApi.class).checkSms(GenerateParam.checkSms(phone, sms_code, "findPayPassword"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
