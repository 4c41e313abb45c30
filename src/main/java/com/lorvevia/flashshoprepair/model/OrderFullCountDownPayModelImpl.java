/*
 * Implements OrderFullCountDownPayModel. Both methods build their parameters with GenerateParam,
 * call HttpApi, and return Observables that do their work on the io scheduler and deliver on the
 * Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetPayPaidCountdownEntity;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderFullCountDownPayModelImpl implements OrderFullCountDownPayModel {
    @Override
    public Observable<BaseResult<List<GetPriceFluctuationEntity>>> getPriceFluctuation(String order, String page) {
        // order and page are forwarded in that order with no range check, so a page past the end
        // is still sent as it is.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getPriceFluctuation(GenerateParam.getPriceFluctuation(order, page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<GetPayPaidCountdownEntity>> getPayPaidCountdown(String order) {
        // The countdown is not computed here; this method only fetches GetPayPaidCountdownEntity
        // for the given order.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getPayPaidCountdown(GenerateParam.getPayPaidCountdown(order))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
