/*
 * Display contract for camera and call permissions, the two repair type lists, and closing once an
 * order is placed.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.bean.BigRepairTypeBean;
import com.lorvevia.flashshoprepair.net.bean.SmallRepairTypeBean;

import java.util.List;

public interface ReleaseOrderView extends BaseView {
    void initCameraPermissions(boolean granted);
    /**
     * The main and sub types come in separate calls with their own bean types.
     */
    void initBigRepairType(List<BigRepairTypeBean> bigRepairType);
    void initSmallRepairType(List<SmallRepairTypeBean> smallRepairType);
    void initCallPermissions(boolean granted, String phone);
    /**
     * Closing passes the order id as a String, unlike the no-argument finishActivity in other
     * views.
     */
    void finishActivity(String orderId);
}
