/*
 * Serves the four information-page requests through the HTTP API, all in the same shape.
 * GenerateParam builds the argument, and HttpClient.getInstance(0).create(HttpApi.class) supplies
 * the API object on every call. Each Observable subscribes on the io scheduler and delivers on the
 * Android main thread. The calls share no state, so a caller may subscribe to them in any order or
 * all at once.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBannerEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetTopNoticeEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InfoModelImpl implements InfoModel{

    @Override
    public Observable<BaseResult<List<GetBannerEntity>>> getBanner() {
        // getBanner and getTopNotice take no caller input, so GenerateParam builds their arguments
        // alone.
        return HttpClient.getInstance(0).create(HttpApi.class).getBanner(GenerateParam.getBanner())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<GetTopNoticeEntity>> getTopNotice() {
        return HttpClient.getInstance(0).create(HttpApi.class).getTopNotice(GenerateParam.getTopNotice())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<InformationEntity>>> information(String type, String page) {
        return HttpClient.getInstance(0).create(HttpApi.class).information(GenerateParam.information(type, page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<GetMasterWorkerListEntity>>> getMasterWorkerList(String latitude, String longitude, String selectArea, String page) {
        // latitude, longitude and selectArea go to GenerateParam as strings, with no parsing here.
        return HttpClient.getInstance(0).create(HttpApi.class).getMasterWorkerList(GenerateParam.getMasterWorkerList(latitude, longitude, selectArea, page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
