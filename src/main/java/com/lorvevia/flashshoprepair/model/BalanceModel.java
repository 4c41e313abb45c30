/*
 * Declares one request, taking no arguments, that loads a GetBalanceEntity wrapped in BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;

import io.reactivex.Observable;

public interface BalanceModel {
    Observable<BaseResult<GetBalanceEntity>> getBalance();
}
