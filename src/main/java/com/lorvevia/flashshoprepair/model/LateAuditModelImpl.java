/*
 * Implements LateAuditModel by building each request's parameters with GenerateParam and calling
 * the matching HttpApi method. Both methods use the same scheduling, so the network work runs off
 * the main thread and the results arrive on it.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLateApplyEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LateAuditModelImpl implements LateAuditModel {

    @Override
    public Observable<BaseResult<EmptyEntity>> enterLateApply(String late_id, String order, String type) {
        // late_id, order and type go to GenerateParam in the same order the interface declares
        // them, so swapping two here would send one value under another's name.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .enterLateApply(GenerateParam.enterLateApply(late_id, order, type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<GetLateApplyEntity>>> getLateApply(String order) {
        // The order string goes straight to GenerateParam, and no null or empty check is made in
        // this class.
        return HttpClient.getInstance(0).create(HttpApi.class)
                .getLateApply(GenerateParam.getLateApply(order))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
