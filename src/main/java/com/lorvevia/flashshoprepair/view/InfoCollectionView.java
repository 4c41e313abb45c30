/*
 * Paged collection list display that can also remove an entry.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface InfoCollectionView extends BaseView {
    void initListData(List infos);
    void loadMoreData(List infos);
    void setCanLoadMore(boolean isLoadMore);
    /**
     * The removed entry comes as an untyped Object with its position.
     */
    void onDelete(int position, Object data);
}
