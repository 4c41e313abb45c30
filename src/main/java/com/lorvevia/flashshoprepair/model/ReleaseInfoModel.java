/*
 * Declares one request that publishes community content from word, url_set, a location and
 * coordinates; its result carries an EmptyEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface ReleaseInfoModel {
    /**
     * latitude comes before longitude here, and both are Strings.
     */
    Observable<BaseResult<EmptyEntity>> releaseCommunity(String word, String url_set, String location, String latitude, String longitude);

}
