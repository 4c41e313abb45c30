/*
 * Sends the current city and loads the open-city list through GenerateParam and HttpApi, returning
 * Observables that subscribe on the IO scheduler and emit on the Android main thread. The two
 * methods share no state.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectCityModelImpl implements SelectCityModel {
    @Override
    public Observable<BaseResult<EmptyEntity>> sendNowCity(String province, String city, String area) {

        // province, city and area go through in that order; the response carries only an
        // EmptyEntity.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .sendNowCity(GenerateParam.sendNowCity(province,city,area))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<GetOpenCityEntity>>> getOpenCity(String type, String pid) {

        // type comes before pid, both Strings, and the open cities return as a List of
        // GetOpenCityEntity.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .getOpenCity(GenerateParam.getOpenCity(type,pid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
