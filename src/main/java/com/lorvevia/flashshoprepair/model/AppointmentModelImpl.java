/*
 * Books a master worker for an order and reloads that order's details. Both methods build
 * parameters with GenerateParam and send them through an HttpApi taken from HttpClient. Each
 * returns an Observable that does its work on the io scheduler and delivers on the Android main
 * thread.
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

public class AppointmentModelImpl implements AppointmentModel {
    @Override
    public Observable<BaseResult<EmptyEntity>> bespeakMasterWorker(String master_worker_id, String order, String name,
                                                                   String phone, String spare_phone, String longitude, String latitude,
                                                                   String location, String start_time, String end_time) {
        // All ten strings pass by position to GenerateParam.bespeakMasterWorker. Longitude comes
        // before latitude here, the reverse of CommonModel.getCommunityList, so reusing a
        // latitude-first call pattern would swap the coordinates.
        return HttpClient.getInstance(0).create(HttpApi.class).bespeakMasterWorker(GenerateParam.bespeakMasterWorker(master_worker_id,order,name,phone,
                spare_phone,longitude,latitude,location,start_time,end_time))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order){
        // Same order-detail chain used by the other getReleaseOrder implementations.
        return HttpClient.getInstance(0).create(HttpApi.class).getReleaseOrder(GenerateParam.getReleaseOrder(order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
