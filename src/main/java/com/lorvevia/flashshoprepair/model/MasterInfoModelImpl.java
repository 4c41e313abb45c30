/*
 * Implements MasterInfoModel with three network calls that follow one pattern: build the
 * parameters with GenerateParam, call the matching HttpApi method, run the request on the io
 * scheduler and deliver the results on the Android main thread. No method keeps state between
 * calls.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.SelectMasterWorkerEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MasterInfoModelImpl implements MasterInfoModel {

    @Override
    public Observable<BaseResult<GetMasterWorkerInfoEntity>> getMasterWorkerInfo(String master_worker_id, String latitude, String longitude) {
        // The values are forwarded in the order received (worker id, latitude, longitude), so
        // swapping the last two here would send the wrong location.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getMasterWorkerInfo(GenerateParam.getMasterWorkerInfo(master_worker_id, latitude, longitude))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The interface puts order first but the call below reverses the pair. Anyone who reorders
     * these parameters must keep the id first at the GenerateParam call, or the order number is
     * sent as the worker id.
     */
    @Override
    public Observable<BaseResult<SelectMasterWorkerEntity>> selectMasterWorker(String order, String master_worker_id) {
        // GenerateParam takes master_worker_id first.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .selectMasterWorker(GenerateParam.selectMasterWorker(master_worker_id, order))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<EmptyEntity>> cancelNotMoneyOrder(String order, String order_status) {
        // This is the same cancel request that OrderListModelImpl and OrderPricingModelImpl make,
        // and the order_status string is passed through without checks.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .cancelNotMoneyOrder(GenerateParam.cancelNotMoneyOrder(order, order_status))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
