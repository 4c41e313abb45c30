/*
 * Declares the contract for fetching one page of user guide entries as a stream of wrapped
 * InformationDetailsEntity lists.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;

import java.util.List;

import io.reactivex.Observable;

public interface UserGuideModel {

    /**用户指南，page 从 "1" 开始*/
    Observable<BaseResult<List<InformationDetailsEntity>>> getUserGuide(String page);
}
