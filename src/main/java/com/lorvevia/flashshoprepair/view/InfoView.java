/*
 * Display contract for banners, two parallel content lists with paging, a top notice, permissions
 * and location results.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetTopNoticeEntity;

import java.util.List;

public interface InfoView extends BaseView {
    /**
     * Banners come as plain Strings.
     */
    void initBanner(List<String> banners);
    /**
     * Two raw lists come together in one call, both for the first page and for later pages.
     */
    void initInfoData(List infoList, List masterList);
    void loadMoreData(List infoList,List masterList);
    void setCanLoadMore(boolean isLoadMore);
    void initTopNotice(GetTopNoticeEntity entity);
    void initPermissions(boolean suc);
    void location(String address, double latitude, double longitude);
    void locationError(int errorCode);
}
