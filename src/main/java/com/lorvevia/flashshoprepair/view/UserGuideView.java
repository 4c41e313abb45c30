/*
 * Callbacks for the user-guide list: a first list, further pages through loadMoreData, and whether
 * more can still be loaded.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;

import java.util.List;

/**
 * 用户指南分页列表
 */
public interface UserGuideView extends BaseView {
    void initUserGuide(List<InformationDetailsEntity> list);
    void loadMoreData(List<InformationDetailsEntity> list);
    void setCanLoadMore(boolean canLoadMore);
}
