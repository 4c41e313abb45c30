/*
 * Wraps the logout request as an Observable that runs on an IO thread and delivers its result on
 * the Android main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SystemSettingsModelImpl implements SystemSettingsModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> userLogout() {
        // Delivering on the main thread lets observers such as MyObserver touch views directly.
        return HttpClient.getInstance(0).create(HttpApi.class).userLogout(GenerateParam.userLogout())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
