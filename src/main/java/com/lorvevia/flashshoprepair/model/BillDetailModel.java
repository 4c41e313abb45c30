/*
 * Declares a paged request for trade history entries, returning a list of UserTradeHistoryEntity
 * per page.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserTradeHistoryEntity;

import io.reactivex.Observable;

import java.util.List;

public interface BillDetailModel {
    //获取用户使用流水列表
    Observable<BaseResult<List<UserTradeHistoryEntity>>> userTradeHistory(String page);
}
