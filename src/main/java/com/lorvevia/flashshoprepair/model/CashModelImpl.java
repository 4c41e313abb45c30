/*
 * Supports withdrawals. It reads the balance and submits a withdrawal request, each through
 * GenerateParam and HttpApi. Both return Observables that subscribe on the io scheduler and emit
 * on the Android main thread, so a caller can show the balance before submitting.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CashModelImpl implements CashModel{
    @Override
    public Observable<BaseResult<GetBalanceEntity>> getBalance(){
        // Identical to BalanceModelImpl.getBalance: parameters from GenerateParam.getBalance(),
        // sent through HttpApi.getBalance.
        return HttpClient.getInstance(0).create(HttpApi.class).getBalance(GenerateParam.getBalance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<BaseResult<EmptyEntity>> OrderForUserWithdrawals(String type, String account,
                                                                             String cashMoney, String cashPwd){
        // The four arguments pass by position to GenerateParam.OrderForUserWithdrawals. cashPwd
        // goes in exactly as received, with no processing in this class.
        return HttpClient.getInstance(0).create(HttpApi.class).OrderForUserWithdrawals(GenerateParam.OrderForUserWithdrawals(type, account,
                cashMoney, cashPwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
