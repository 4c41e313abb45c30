/*
 * Fetches agreement content for a type through HttpApi, making the request on an IO thread and
 * delivering the BaseResult on the main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserAgreementModelImpl implements UserAgreementModel {

    @Override
    public Observable<BaseResult<UserAgreementEntity>> userAgreement(String type) {
        // The type goes straight into GenerateParam.userAgreement, which builds the request
        // parameters.
        return HttpClient.getInstance(0).create(HttpApi.class).userAgreement(GenerateParam.userAgreement(type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
