/*
 * Implements OrderPricingModel with two network calls built by GenerateParam and sent through
 * HttpApi. Each runs on the io scheduler and delivers its result on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderPricingModelImpl implements OrderPricingModel {
    @Override
    public Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order) {
        // A new Observable is returned on each call, and nothing from an earlier response is kept
        // in this class.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getReleaseOrder(GenerateParam.getReleaseOrder(order))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status) {
        // order and order_status go to GenerateParam in that order, the same pairing the other
        // cancel calls use, so their meaning must stay aligned across all of them.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .cancelNotMoneyOrder(GenerateParam.cancelNotMoneyOrder(order, order_status))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
