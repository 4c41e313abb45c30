/*
 * Fetches the integral data through HttpApi, with the request parameters built by GenerateParam,
 * and returns it as an Observable for the caller to subscribe to.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntegralInformationModelImpl implements IntegralInformationModel {

    @Override
    public Observable<BaseResult<GetIntegralEntity>> getIntegral() {
        // Subscribing runs the upstream on RxJava's io scheduler, and observeOn moves every
        // emission and error onto the Android main thread, so subscribers may update views
        // directly.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getIntegral (GenerateParam.getIntegral ())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
