/*
 * Paged collection list display that can also remove a single entry.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface CommunityCollectionView extends BaseView {
    void initListData(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
    /**
     * The deleted entry comes as an untyped Object together with its position.
     */
    void deleteItemSuccess(int position, Object info);
}
