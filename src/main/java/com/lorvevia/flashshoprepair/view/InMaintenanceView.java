/*
 * Paged price change list display that also reports the call permission outcome.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface InMaintenanceView extends BaseView {
    /**
     * Takes a raw List for the first page; loadMoreData takes later pages.
     */
    void initPriceFluctuation(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
    void initCallPermissions(boolean granted, String phone);
}
