/*
 * Implements the bound-phone change as two HTTP requests built by GenerateParam, each run on an IO
 * thread and observed on the main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateBindPhoneModelImpl implements UpdateBindPhoneModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone) {
        // The tag "updateBindPhone" is repeated in updateBindPhone below; both calls must keep the
        // same value.
        return HttpClient.getInstance(0).create(HttpApi.class).sendSmsCode(GenerateParam.sendSmsCode(phone, "updateBindPhone"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> updateBindPhone(String old_phone, String sms_code, String new_phone) {
        // Call this after sendSmsCode has delivered a code; sms_code is that code, and old_phone
        // is the number it was sent to.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .updateBindPhone(GenerateParam.updateBindPhone(old_phone, sms_code, "updateBindPhone", new_phone))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
