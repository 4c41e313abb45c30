/*
 * Declares a balance lookup and a withdrawal submission. The withdrawal takes type, account,
 * cashMoney and cashPwd, all as strings, so an amount arrives as text such as "100.00".
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;

import io.reactivex.Observable;

public interface CashModel {

    public Observable<BaseResult<GetBalanceEntity>> getBalance();

    public Observable<BaseResult<EmptyEntity>> OrderForUserWithdrawals(String type, String account,
                                                                       String cashMoney, String cashPwd);
}
