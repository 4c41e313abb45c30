/*
 * Implements OrderManagementModel with two read calls that share one pattern: parameters come from
 * GenerateParam, the request goes through HttpApi, the work runs on the io scheduler and the
 * results arrive on the main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderManagementModelImpl implements OrderManagementModel {

    @Override
    public Observable<BaseResult<GetMasterWorkerAndLastTimeEntity>> getMasterWorkerAndLastTime(String order) {
        // The order string is passed through unchanged, and no field stores the response, so
        // callers must keep whatever they need from it.
        return HttpClient.getInstance (0).create (HttpApi.class)
                .getMasterWorkerAndLastTime (GenerateParam.getMasterWorkerAndLastTime (order))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String orderId) {
        // This is the same GenerateParam.getReleaseOrder and HttpApi.getReleaseOrder call that
        // OrderImmediatelyModelImpl and OrderPricingModelImpl make, so a change to that request
        // affects all three.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getReleaseOrder(GenerateParam.getReleaseOrder(orderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
