/*
 * Lists repair types and releases repair orders. Each method turns its Strings into parameters
 * with GenerateParam, calls the same-named HttpApi method, and returns the Observable subscribed
 * on the IO scheduler and observed on the Android main thread. No state is kept between the two
 * calls.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetRepairTypeEntity;
import com.lorvevia.flashshoprepair.net.entity.ReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReleaseOrderModelImpl implements com.lorvevia.flashshoprepair.model.ReleaseOrderModel {

    @Override
    public Observable<BaseResult<List<GetRepairTypeEntity>>> getRepairType(String pid) {

        // pid is forwarded unchanged; nothing is cached, so each subscription issues a fresh
        // request.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .getRepairType(GenerateParam.getRepairType(pid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<ReleaseOrderEntity>> releaseOrder(String location, String latitude, String longitude, String area, String linkman, String linkman_phone, String spare_phone, String details) {

        // The eight Strings are passed in declaration order to GenerateParam.releaseOrder. Any
        // field may be null or empty here because this method checks none of them.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .releaseOrder(GenerateParam.releaseOrder(location,latitude,longitude,area,linkman,linkman_phone,spare_phone,details))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
