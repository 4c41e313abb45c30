/*
 * Implements OrderImmediatelyModel with three network calls, each built by GenerateParam and sent
 * through HttpApi. The balance call takes no arguments, and the payment call forwards its four
 * strings unchanged. Every result comes back on the Android main thread, while the request itself
 * runs on the io scheduler.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderImmediatelyModelImpl implements OrderImmediatelyModel {

    /**
     * 发布订单接口
     *
     * @param order
     * @return
     */
    @Override
    public Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order) {
        // The interface names this parameter orderId while this method names it order; both refer
        // to the single string that is forwarded.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getReleaseOrder(GenerateParam.getReleaseOrder(order))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<GetBalanceEntity>> getBalance() {
        // No argument is passed, so this method adds nothing that identifies whose balance is
        // read.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getBalance(GenerateParam.getBalance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PayEntity>> paymentOrder(String order, String pay_type, String coupon_id, String money) {
        // order, pay_type, coupon_id and money keep the same positions at every step from the
        // interface to GenerateParam. A reordering at any one point would send, for example, the
        // coupon id as the pay type.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .paymentOrder(GenerateParam.paymentOrder(order, pay_type, coupon_id, money))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
