/*
 * Fetches the worker information and last-time data for an order through the HTTP API. The order
 * and coordinates go to GenerateParam as strings without conversion. The returned Observable
 * subscribes on the io scheduler and emits on the Android main thread, so callers can update views
 * in its callbacks directly.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InMaintenanceScanModelImpl implements InMaintenanceScanModel {

    @Override
    public Observable<BaseResult<GetMasterWorkerInfoAndLastTimeEntity>> getMasterWorkerInfoAndLastTime(String order, String latitude, String longitude) {
        return HttpClient.getInstance(0).create(HttpApi.class).getMasterWorkerInfoAndLastTime(GenerateParam.getMasterWorkerInfoAndLastTime(order, latitude, longitude))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
