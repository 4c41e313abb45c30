/*
 * Reads a page of the user's saved information and deletes a saved item through the HTTP API, each
 * call passing its argument to GenerateParam unchanged. Both return Observables that subscribe on
 * the io scheduler and are observed on the Android main thread. The class keeps no fields between
 * calls.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.UserInformationCollectionListEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InfoCollectionModelImpl implements InfoCollectionModel {

    @Override
    public Observable<BaseResult<List<UserInformationCollectionListEntity>>> userInformationCollectionList(String page) {
        return HttpClient.getInstance(0).create(HttpApi.class).userInformationCollectionList(GenerateParam.userInformationCollectionList(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> deleteInformationCollectionList(String information_id) {
        // Only sends the delete request; no local list is touched here.
        return HttpClient.getInstance(0).create(HttpApi.class).deleteInformationCollectionList(GenerateParam.deleteInformationCollectionList(information_id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
