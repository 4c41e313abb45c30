/*
 * Paged order list display with initial data, appended pages and a more-to-load flag.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface AllOrderView extends BaseView{
    /**
     * Both list methods take raw Lists, so element types are not checked.
     */
    void initListData(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
}
