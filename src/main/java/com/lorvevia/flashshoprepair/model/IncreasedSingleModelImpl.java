/*
 * Sends a price-change payment and reads the account balance through the HTTP API. Each call
 * builds its argument with GenerateParam and returns an Observable that subscribes on the io
 * scheduler and is observed on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IncreasedSingleModelImpl implements IncreasedSingleModel {

    @Override
    public Observable<BaseResult<PayEntity>> enterPriceFluctuation(String price_fluctuation_id, String order, String type, String money, String money_type, String handle) {
        // The six strings, money included, go to GenerateParam unchanged and in parameter order,
        // with no amount formatting or check done here.
        return HttpClient.getInstance(0).create(HttpApi.class).enterPriceFluctuation(GenerateParam.enterPriceFluctuation(price_fluctuation_id, order, type, money, money_type, handle))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<GetBalanceEntity>> getBalance() {
        return HttpClient.getInstance(0).create(HttpApi.class).getBalance(GenerateParam.getBalance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
