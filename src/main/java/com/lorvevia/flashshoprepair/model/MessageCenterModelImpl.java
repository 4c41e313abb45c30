/*
 * Requests one page of the notice list through HttpApi and returns it as an Observable that runs
 * on the io scheduler and emits on the main thread.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetNoticeListEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageCenterModelImpl implements MessageCenterModel {
    @Override
    public Observable<BaseResult<List<GetNoticeListEntity>>> getUserNoticeList(String page) {
        // page is passed to GenerateParam without parsing, so the caller must format the number
        // itself, and a value such as "abc" reaches the request unchanged.
        return HttpClient.getInstance (0).create (HttpApi.class)
                .getUserNoticeList (GenerateParam.getUserNoticeList (page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
