/*
 * Loads banners by passing GenerateParam.getBanner() to HttpApi.getBanner and returning the
 * Observable with IO subscription and main-thread delivery.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBannerEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RepairModelImpl implements RepairModel {
    @Override
    public Observable<BaseResult<List<GetBannerEntity>>> getBanner() {

        // The caller gives no arguments; all request parameters come from
        // GenerateParam.getBanner().
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .getBanner(GenerateParam.getBanner())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
