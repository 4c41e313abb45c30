/*
 * Paged list display that can also refresh the order and close itself.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface FindMasterCommonView extends BaseView {
    void initListData(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
    /**
     * Refreshes the order without arguments, separately from the list callbacks.
     */
    void refreshOrder();
    void finishActivity();
}
