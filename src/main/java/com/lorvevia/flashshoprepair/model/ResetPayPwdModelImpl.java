/*
 * Resets the withdrawal password by forwarding new_pwd through GenerateParam and HttpApi,
 * returning an IO-subscribed, main-thread-observed Observable.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPayPwdModelImpl implements ResetPayPwdModel{

    @Override
    public Observable<BaseResult<EmptyEntity>> forgetWithdrawalsPassword(String new_pwd) {

        // Only new_pwd goes to GenerateParam; this model passes no old password or SMS code.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .forgetWithdrawalsPassword(GenerateParam.forgetWithdrawalsPassword(new_pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
