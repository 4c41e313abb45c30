/*
 * Backs order cancellation with four independent requests. It loads the reason list, the damages
 * owed for an order, and the order's details, then submits the cancellation. Each method builds
 * parameters with GenerateParam, calls the matching HttpApi method on a client from
 * HttpClient.getInstance(0), and returns an Observable. That Observable subscribes on the io
 * scheduler and delivers on the Android main thread. The code imposes no call order, so a caller
 * wanting the charge shown before cancelling must sequence the subscriptions itself.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLiquidatedDamagesEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CancelOrderModelImpl implements  CancelOrderModel{
    @Override
    public Observable<BaseResult<List<GetCancelReasonEntity>>> getCancelReason(){
        // Takes no arguments; its parameters come from GenerateParam.getCancelReason(), which
        // ApplySafeModelImpl also uses.
        return HttpClient.getInstance(0).create(HttpApi.class).getCancelReason(GenerateParam.getCancelReason())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<BaseResult<GetLiquidatedDamagesEntity>> getLiquidatedDamages( String order){
        // Only the order string is forwarded, via GenerateParam.getLiquidatedDamages, to
        // HttpApi.getLiquidatedDamages.
        return HttpClient.getInstance(0).create(HttpApi.class).getLiquidatedDamages(GenerateParam.getLiquidatedDamages(order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order){
        // Same order-detail chain as the other models in this package.
        return HttpClient.getInstance(0).create(HttpApi.class).getReleaseOrder(GenerateParam.getReleaseOrder(order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> cancelOrder( String order, String title, String word, String type,String price_fluctuation_id){
        // The five strings pass by position to GenerateParam.cancelOrder as order, title, word,
        // type, price_fluctuation_id. Swapping title and word at the call site would send each in
        // the other's place.
        return HttpClient.getInstance(0).create(HttpApi.class).cancelOrder(GenerateParam.cancelOrder(order, title, word, type,price_fluctuation_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
