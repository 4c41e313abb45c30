/*
 * Loads one page of an order's price changes through the HTTP API, passing order and page to
 * GenerateParam unchanged. It returns an Observable that subscribes on the io scheduler and
 * delivers on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InMaintenanceModelImpl implements InMaintenanceModel {

    @Override
    public Observable<BaseResult<List<GetPriceFluctuationEntity>>> getPriceFluctuation(String order, String page) {
        return HttpClient.getInstance(0).create(HttpApi.class).getPriceFluctuation(GenerateParam.getPriceFluctuation(order, page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
