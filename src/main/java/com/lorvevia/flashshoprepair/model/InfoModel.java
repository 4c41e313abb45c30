/*
 * Declares the information-page requests: a banner list, a top notice, a paged information list
 * filtered by type, and a paged list of nearby workers chosen by latitude, longitude and
 * selectArea. All four return Observables of BaseResult.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBannerEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetTopNoticeEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationEntity;

import io.reactivex.Observable;

import java.util.List;

public interface InfoModel {

    /**表头轮播*/
    Observable<BaseResult<List<GetBannerEntity>>> getBanner();

    /**表头置顶通告*/
    Observable<BaseResult<GetTopNoticeEntity>> getTopNotice();

    /**信息列表*/
    Observable<BaseResult<List<InformationEntity>>> information(String type, String page);

    /**附近师傅列表*/
    Observable<BaseResult<List<GetMasterWorkerListEntity>>> getMasterWorkerList(String latitude, String longitude, String selectArea, String page);
}
