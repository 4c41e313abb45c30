/*
 * Loads one page of the order list through HttpApi.getAllOrderList and returns it as an Observable
 * list of GetAllOrderListEntity. The work runs on the io scheduler and results arrive on the
 * Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllOrderModelImpl implements AllOrderModel {
    @Override
    public Observable<BaseResult<List<GetAllOrderListEntity>>> getAllOrderList(String type, String page){
        // type and page reach GenerateParam.getAllOrderList in that order, unchanged, so a caller
        // asking for page two passes "2".
        return HttpClient.getInstance(0).create(HttpApi.class).getAllOrderList(GenerateParam.getAllOrderList(type,page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
