/*
 * Fetches an order's details by passing the order string through GenerateParam.getReleaseOrder
 * into HttpApi.getReleaseOrder. The reply returns as an Observable that does its work on the io
 * scheduler.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AcceptedOrderModelImpl implements AcceptedOrderModel{
    @Override
    public Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order){
        // observeOn hands results to the Android main thread, so subscribers may update views
        // directly in their callbacks.
        return HttpClient.getInstance(0).create(HttpApi.class).getReleaseOrder(GenerateParam.getReleaseOrder(order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
