/*
 * Loads the user agreement by handing the type to GenerateParam and sending the result through
 * HttpApi.userAgreement. The returned Observable runs its subscription on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutModelImpl implements AboutModel {
    @Override
    public Observable<BaseResult<UserAgreementEntity>> userAgreement(String type) {
        // A new HttpApi is requested from HttpClient on every call, because the class keeps no
        // fields.
        return HttpClient.getInstance(0).create(HttpApi.class).userAgreement(GenerateParam.userAgreement(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
