/*
 * Serves the customer-service intervention flow. It fetches a reason list and the order's details,
 * then submits the application. Each method builds parameters with GenerateParam and calls the
 * matching HttpApi method. Each returns an Observable that subscribes on the io scheduler and
 * emits on the Android main thread, so callers can read the reasons and order before submitting.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApplySafeModelImpl implements ApplySafeModel {
    @Override
    public Observable<BaseResult<List<GetCancelReasonEntity>>> getCustomerServiceReason() {
        // Parameters come from GenerateParam.getCancelReason(), the same builder
        // CancelOrderModelImpl uses for cancellation reasons, while the request goes to
        // HttpApi.getCustomerServiceReason.
        return HttpClient.getInstance(0).create(HttpApi.class).getCustomerServiceReason(GenerateParam.getCancelReason())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order) {
        // Same chain as the getReleaseOrder methods in the other models of this package.
        return HttpClient.getInstance(0).create(HttpApi.class).getReleaseOrder(GenerateParam.getReleaseOrder(order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> customerService(String order, String word, String title,
                                                               String url_set, String result, String money) {
        // The arguments pass by position in declared order: order, word, title, url_set, result,
        // money. Swapping word and title at a call site would send each in the other's place.
        return HttpClient.getInstance(0).create(HttpApi.class).customerService(GenerateParam.customerService(order, word, title, url_set, result, money))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
