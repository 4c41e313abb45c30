/*
 * Implements ValidationScoreModel by passing the five strings straight to GenerateParam.score and
 * sending the resulting parameters through the HttpApi score call.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ValidationScoreModelImpl implements ValidationScoreModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> score(String order, String word, String attitude, String quality, String to_door_time) {
        // Work runs on the IO scheduler and results arrive on the Android main thread; the
        // argument order must match the score signature, because all five are Strings and a swap
        // still compiles.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .score(GenerateParam.score(order, word, attitude, quality, to_door_time))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
