/*
 * Fetches base info by passing GenerateParam.baseInfo() to HttpApi.baseInfo and returning that
 * Observable, subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersionalModelImpl implements PersionalModel{

    @Override
    public Observable<BaseResult<BaseInfoEntity>> baseInfo() {
        // The caller supplies no arguments; every request parameter comes from
        // GenerateParam.baseInfo().
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .baseInfo(GenerateParam.baseInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
