/*
 * Fetches one page of the user's coupons from the HTTP API as an RxJava Observable, with the
 * subscription on the io scheduler and the result delivered on the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetUserCouponEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponModelImpl implements CouponModel {
    @Override
    public Observable<BaseResult<List<GetUserCouponEntity>>> getUserCoupon(String page) {
        // page goes to GenerateParam unchanged and is not checked here.
        return HttpClient.getInstance(0).create(HttpApi.class).getUserCoupon(GenerateParam.getUserCoupon(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
