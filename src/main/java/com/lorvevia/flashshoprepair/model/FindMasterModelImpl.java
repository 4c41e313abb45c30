/*
 * Cancels an order needing no payment through the HTTP API and returns an Observable that
 * subscribes on the io scheduler and is observed on the Android main thread. The request matches
 * FindMasterCommonModelImpl.cancelNotMoneyOrder.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindMasterModelImpl implements FindMasterModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status) {
        return HttpClient.getInstance(0).create(HttpApi.class).cancelNotMoneyOrder(GenerateParam.cancelNotMoneyOrder(order, order_status))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
