/*
 * Sends the feedback text to the HTTP API and returns the response as an Observable that
 * subscribes on the io scheduler and emits on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackModelImpl implements FeedBackModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> feedback(String content) {
        // content goes to GenerateParam as given, with no null or empty check here.
        return HttpClient.getInstance(0).create(HttpApi.class).feedback(GenerateParam.feedback(content))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
