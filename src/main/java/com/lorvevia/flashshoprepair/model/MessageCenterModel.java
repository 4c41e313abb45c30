/*
 * Contract for reading one page of notices as a list, with the page number given as a string.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetNoticeListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface MessageCenterModel {
    Observable<BaseResult<List<GetNoticeListEntity>>> getUserNoticeList(String page);

}
