package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetreatModelImpl implements RetreatModel{

    /**
     * Identical to SupplementaryPriceModelImpl.enterPriceFluctuation, so changing one without the
     * other makes the two models diverge. type and the money value are Strings passed through
     * unparsed.
     */
    @Override
    public Observable<BaseResult<PayEntity>> enterPriceFluctuation(String price_fluctuation_id, String order_number, String type, String price_fluctuation_money, String money_type, String handle) {

        return HttpClient
                .getInstance(0)
                .create(HttpApi.class)
                .enterPriceFluctuation(GenerateParam.enterPriceFluctuation(price_fluctuation_id, order_number, type, price_fluctuation_money, money_type, handle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
