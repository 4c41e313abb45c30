/*
 * Implements OrderListModel with three independent calls. Each one builds its parameters with
 * GenerateParam, calls the matching HttpApi method, runs on the io scheduler and emits on the
 * Android main thread. No field holds results between calls.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.net.entity.RemindBackstageQuotesEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderListModelImpl implements OrderListModel{


    @Override
    public Observable<BaseResult<List<GetAllOrderListEntity>>> getAllOrderList(String type ,String page) {
        // type and page pass through unchecked, so a page past the last one is still sent and the
        // result is whatever the server returns.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getAllOrderList(GenerateParam.getAllOrderList(type ,page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status) {
        // This is the same cancel request that MasterInfoModelImpl and OrderPricingModelImpl make,
        // so any change to the cancel parameters has to be kept in step across all three.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .cancelNotMoneyOrder(GenerateParam.cancelNotMoneyOrder(order, order_status))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提醒后台报价
     *
     * @param order
     * @return
     */
    @Override
    public Observable<BaseResult<RemindBackstageQuotesEntity>> remindBackstageQuotes(String order) {
        // Only the order string is sent. The response type is RemindBackstageQuotesEntity rather
        // than the EmptyEntity used by cancel, so callers can read data back from this call.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .remindBackstageQuotes(GenerateParam.remindBackstageQuotes(order))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
