/*
 * Loads one page of trade history by passing the page string through
 * GenerateParam.userTradeHistory into HttpApi.userTradeHistory. The work runs on the io scheduler
 * and results arrive on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserTradeHistoryEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BillDetailModelImpl implements BillDetailModel {
    @Override
    public Observable<BaseResult<List<UserTradeHistoryEntity>>> userTradeHistory(String page){
        // The page string is forwarded unchanged, so the caller chooses its numbering.
        return HttpClient.getInstance(0).create(HttpApi.class).userTradeHistory(GenerateParam.userTradeHistory(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
