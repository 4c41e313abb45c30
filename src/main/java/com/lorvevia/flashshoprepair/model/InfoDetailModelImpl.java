/*
 * Loads one information item's details and saves an item to the user's collection through the HTTP
 * API. Each method hands its single id to GenerateParam, calls the matching HttpApi method, and
 * returns an Observable that subscribes on the io scheduler and emits on the Android main thread.
 * InfoCollectionModelImpl holds the matching delete by information_id.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InfoDetailModelImpl implements InfoDetailModel {

    @Override
    public Observable<BaseResult<InformationDetailsEntity>> informationDetails(String id) {
        return HttpClient.getInstance(0).create(HttpApi.class).informationDetails(GenerateParam.informationDetails(id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> collectionInformation(String information_id) {
        return HttpClient.getInstance(0).create(HttpApi.class).collectionInformation(GenerateParam.collectionInformation(information_id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
