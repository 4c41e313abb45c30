/*
 * Implements the payment-password reset as two HTTP requests built by GenerateParam, each
 * subscribed on an IO thread and observed on the main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePayPwdModelImpl implements UpdatePayPwdModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone) {
        // The tag "resetPayPassword" is repeated in resetWithdrawalsPassword below; both calls
        // must keep the same value.
        return HttpClient.getInstance(0).create(HttpApi.class).sendSmsCode(GenerateParam.sendSmsCode(phone, "resetPayPassword"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> resetWithdrawalsPassword(String phone, String smsCode, String newPayPassword) {
        // Comes after sendSmsCode: phone and smsCode pair the number given to sendSmsCode with the
        // code it delivered.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .resetWithdrawalsPassword(GenerateParam.resetWithdrawalsPassword(phone, smsCode, "resetPayPassword", newPayPassword))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
