package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralListEntity;

import java.util.List;

/**
 * Paged points history: the first page replaces the list, later pages are appended.
 */
public interface IntegralDetailView extends BaseView {
    void initIntegralDetailData(List<GetIntegralListEntity> list);
    void loadMoreData(List<GetIntegralListEntity> list);
    void setCanLoadMore(boolean isLoadMore);
}
