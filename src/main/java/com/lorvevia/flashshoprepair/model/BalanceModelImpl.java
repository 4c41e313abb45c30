/*
 * Loads the balance by sending the parameters from GenerateParam.getBalance() through
 * HttpApi.getBalance. The Observable subscribes on the io scheduler and emits on the Android main
 * thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BalanceModelImpl implements BalanceModel{
    @Override
    public Observable<BaseResult<GetBalanceEntity>> getBalance() {
        // No arguments are forwarded; whatever identifies the request is left to
        // GenerateParam.getBalance().
        return HttpClient.getInstance(0).create(HttpApi.class).getBalance(GenerateParam.getBalance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
