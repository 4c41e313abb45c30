/*
 * Handles the after-sales requests for an order. Both methods take order_number, build parameters
 * through GenerateParam, call the same-named HttpApi method, and return the Observable on the IO
 * scheduler with main-thread delivery. Method order here differs from the interface, which has no
 * effect on behaviour.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.AfterSalesFeedbackEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SafeFeedBackModelImpl implements SafeFeedBackModel {
    @Override
    public Observable<BaseResult<AfterSalesFeedbackEntity>> afterSalesFeedback(String order_number) {

        // order_number is forwarded unchanged; the feedback arrives as an
        // AfterSalesFeedbackEntity.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .afterSalesFeedback(GenerateParam.afterSalesFeedback(order_number))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> enterCustomerServiceOver(String order_number) {

        // The result is an EmptyEntity, so a caller can read only the BaseResult wrapper from this
        // response.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .enterCustomerServiceOver(GenerateParam.enterCustomerServiceOver(order_number))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
