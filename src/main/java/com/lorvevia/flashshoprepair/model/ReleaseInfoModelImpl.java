/*
 * Publishes community content by passing all five Strings to GenerateParam.releaseCommunity and
 * HttpApi.releaseCommunity, returning an Observable on the IO scheduler with main-thread delivery.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReleaseInfoModelImpl implements ReleaseInfoModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> releaseCommunity(String word, String url_set, String location, String latitude, String longitude) {

        // Arguments keep this method's order, latitude before longitude.
        // PersionalDataModelImpl.preservationSelfData takes longitude first, so check the order
        // when copying code between the two.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .releaseCommunity(GenerateParam.releaseCommunity( word, url_set,  location, latitude, longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
