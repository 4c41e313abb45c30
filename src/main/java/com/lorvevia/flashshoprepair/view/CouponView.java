/*
 * Paged coupon list display with initial data, appended pages and a more-to-load flag.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface CouponView extends BaseView {
    void initCouponData(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
}
