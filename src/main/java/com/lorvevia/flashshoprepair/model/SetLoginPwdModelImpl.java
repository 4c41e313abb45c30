/*
 * Changes the login password by forwarding both passwords through GenerateParam and HttpApi, with
 * IO subscription and main-thread delivery.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetLoginPwdModelImpl implements SetLoginPwdModel{

    @Override
    public Observable<BaseResult<EmptyEntity>> setLoginPassword(String new_pwd, String old_pwd) {

        // new_pwd comes before old_pwd; swapping them still compiles, so keep this order.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .setLoginPassword(GenerateParam.setLoginPassword(new_pwd,old_pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
