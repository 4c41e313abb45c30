package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {
    void initListData(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
    void cancelOrderSuccess();
    /**
     * Only this success callback carries a value, the end price time. cancelOrderSuccess has none.
     */
    void remindBackstageQuotesSuccess(int endPriceTime);
}
