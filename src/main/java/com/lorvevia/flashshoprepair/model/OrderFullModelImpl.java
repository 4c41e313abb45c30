/*
 * Sends the pay-order request with the order and the payment password through HttpApi, runs it on
 * the io scheduler and delivers the result on the main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderFullModelImpl implements OrderFullModel{
    @Override
    public Observable<BaseResult<EmptyEntity>> enterPayOrder(String order, String pay_password) {
        // The payment password is passed to GenerateParam exactly as received, and this class
        // neither stores nor transforms it.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .enterPayOrder(GenerateParam.enterPayOrder(order, pay_password))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
