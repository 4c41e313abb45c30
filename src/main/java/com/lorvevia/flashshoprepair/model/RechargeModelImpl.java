/*
 * Creates recharge payment orders for the two channels. The methods differ only in which
 * GenerateParam builder and HttpApi method they call. Each returns an Observable that subscribes
 * on the IO scheduler and emits on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetAliPayOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.GetWeiXinPayOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargeModelImpl implements RechargeModel {
    @Override
    public Observable<BaseResult<GetWeiXinPayOrderEntity>> getWeiXinPayOrder(String money) {

        // money is forwarded as a String with no parsing or range check here, so an empty or
        // non-numeric amount reaches GenerateParam.getWeiXinPayOrder unchanged.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .getWeiXinPayOrder(GenerateParam.getWeiXinPayOrder(money))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<GetAliPayOrderEntity>> getAliPayOrder(String money) {

        // The same amount String is forwarded unchanged to the other channel's builder.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .getAliPayOrder(GenerateParam.getAliPayOrder(money))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
