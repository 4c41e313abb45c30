/*
 * Display contract for banners, closing, permission outcome and location results.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface RepairView extends BaseView {
    void initBanner(List<String> banners);
    void finishActivity();
    //获取定位及权限是否获取成功
    void initPermissions(boolean suc);
    /**
     * Coordinates come as doubles, and failure goes to locationError with an int code.
     */
    void location(String address, double latitude, double longitude);
    void locationError(int errorCode);
}
