/*
 * Runs phone registration as two RxJava requests built from GenerateParam and HttpApi. The shown
 * code does not enforce the order in which they are called. Both results are subscribed on the IO
 * scheduler and delivered on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.RegisterEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterModelImpl implements RegisterModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone) {

        // The second argument is fixed to the literal "register", so the caller controls only the
        // phone number.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .sendSmsCode(GenerateParam.sendSmsCode(phone,"register"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<RegisterEntity>> registerFromPhone(String phone, String password, String code) {

        // phone, password and code are all Strings, so swapping two still compiles; keep them in
        // the order GenerateParam.registerFromPhone declares.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .registerFromPhone(GenerateParam.registerFromPhone(phone,password,code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
