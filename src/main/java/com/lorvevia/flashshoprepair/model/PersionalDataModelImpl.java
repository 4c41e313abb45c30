/*
 * Sends the personal-data requests: checking a nickname, loading the user's own data and saving
 * edited data. Each method builds its parameters with a GenerateParam helper and passes them to
 * the matching HttpApi method reached through HttpClient.getInstance(0). It returns that
 * Observable with subscription work on the RxJava IO scheduler and results on the Android main
 * thread. The class has no fields, so the three calls share no state and need no order.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetSelfDataEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersionalDataModelImpl implements PersionalDataModel {
    @Override
    public Observable<BaseResult<EmptyEntity>> checkUserName(String nickname) {

        // Results arrive on the main thread, so a subscriber can update views in onNext directly;
        // removing observeOn would deliver them on an IO thread instead.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .checkUserName(GenerateParam.checkUserName(nickname))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<GetSelfDataEntity>> getSelfData() {

        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .getSelfData(GenerateParam.getSelfData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> preservationSelfData(String imageUrl, String nickName, String phone, String address, String longitude, String latitude) {

        // The six Strings go to GenerateParam.preservationSelfData in parameter order, longitude
        // before latitude, and are not checked here, so null or empty values reach it unchanged.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .preservationSelfData(GenerateParam.preservationSelfData(imageUrl, nickName, phone, address, longitude, latitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
