package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

/**
 * Unlike the other paged views, these lists are typed as String.
 */
public interface IntegralDetailView extends BaseView {
    void initIntegralDetailData(List<String> list);
    void loadMoreData(List<String> list);
    void setCanLoadMore(boolean isLoadMore);
}
