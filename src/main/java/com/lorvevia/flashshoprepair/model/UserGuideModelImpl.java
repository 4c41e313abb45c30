/*
 * Implements UserGuideModel by turning the page into request parameters through GenerateParam,
 * then issuing the HttpApi call with fixed worker and result threads.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserGuideModelImpl implements UserGuideModel {

    @Override
    public Observable<BaseResult<List<InformationDetailsEntity>>> getUserGuide(String page) {
        // subscribeOn runs the subscription on the RxJava IO scheduler; observeOn delivers every
        // result and error on the Android main thread, so subscribers may update views directly.
        return HttpClient.getInstance(0).create(HttpApi.class).getUserGuide(GenerateParam.getUserGuide(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
