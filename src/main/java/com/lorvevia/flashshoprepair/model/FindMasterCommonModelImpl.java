/*
 * Implements both order calls the same way. GenerateParam builds the request argument, the
 * matching HttpApi method is called, and the subscription moves to the io scheduler while results
 * arrive on the Android main thread. The class keeps no fields, so it carries no state between
 * calls.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOrderMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FindMasterCommonModelImpl implements FindMasterCommonModel {

    @Override
    public Observable<BaseResult<List<GetOrderMasterWorkerListEntity>>> getOrderMasterWorkerList(String order, String latitude, String longitude, String type, String page) {
        // All five strings, including the coordinates, are handed to GenerateParam in the order
        // received, with no parsing or validation here.
        return HttpClient.getInstance(0).create(HttpApi.class).getOrderMasterWorkerList(GenerateParam.getOrderMasterWorkerList(order, latitude, longitude, type, page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status) {
        // Sends the same request as FindMasterModelImpl.cancelNotMoneyOrder.
        return HttpClient.getInstance(0).create(HttpApi.class).cancelNotMoneyOrder(GenerateParam.cancelNotMoneyOrder(order, order_status))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
