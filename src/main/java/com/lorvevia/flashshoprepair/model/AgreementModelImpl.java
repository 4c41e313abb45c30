/*
 * Builds the same request chain as AboutModelImpl. GenerateParam turns type into parameters,
 * HttpApi.userAgreement sends them, and the Observable subscribes on the io scheduler and emits on
 * the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgreementModelImpl implements AgreementModel{
    @Override
    public Observable<BaseResult<UserAgreementEntity>> userAgreement(String type){
        return HttpClient.getInstance(0).create(HttpApi.class).userAgreement(GenerateParam.userAgreement(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
