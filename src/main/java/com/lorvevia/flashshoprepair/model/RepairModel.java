/*
 * Declares the request for the banner list, delivered as a List of GetBannerEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBannerEntity;

import io.reactivex.Observable;

import java.util.List;

public interface RepairModel {
    Observable<BaseResult<List<GetBannerEntity>>> getBanner();
}
