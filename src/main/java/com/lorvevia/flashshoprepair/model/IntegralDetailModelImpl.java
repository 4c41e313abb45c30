/*
 * Loads one page of the points history through the HTTP API, passing page to GenerateParam
 * unchanged. It returns an Observable that subscribes on the io scheduler and is observed on the
 * Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralListEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IntegralDetailModelImpl implements IntegralDetailModel {

    @Override
    public Observable<BaseResult<List<GetIntegralListEntity>>> getIntegralList(String page) {
        return HttpClient.getInstance(0).create(HttpApi.class).getIntegralList(GenerateParam.getIntegralList(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
