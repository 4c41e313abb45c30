/*
 * Submits a price fluctuation and reads the user's balance. Each method builds parameters with
 * GenerateParam, calls the same-named HttpApi method, and returns the Observable on the IO
 * scheduler with main-thread delivery. The two calls share no state and may run in either order.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SupplementaryPriceModelImpl implements SupplementaryPriceModel {
    @Override
    public Observable<BaseResult<GetBalanceEntity>> getBalance() {

        // The caller gives no arguments; the balance request takes all its parameters from
        // GenerateParam.getBalance().
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .getBalance(GenerateParam.getBalance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PayEntity>> enterPriceFluctuation(String price_fluctuation_id, String order_number, String type, String price_fluctuation_money, String money_type, String handle) {

        // All six values are forwarded unchanged in declaration order, including the money amount
        // as an unparsed String.
        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .enterPriceFluctuation(GenerateParam.enterPriceFluctuation(price_fluctuation_id, order_number, type, price_fluctuation_money, money_type, handle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
