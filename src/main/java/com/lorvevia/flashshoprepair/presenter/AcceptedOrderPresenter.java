package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * Fetches one accepted order by its order value and offers the same permission-then-call pair as
 * AboutPresenter.
 */
public interface AcceptedOrderPresenter {
    /**
     * 已接单的订单
     * @param order
     */
    void getReleaseOrder(String order);

    /**
     * 打电话(启动系统打电话界面)
     * @param activity
     * @param phone
     */
    void callPhone(Activity activity, String phone);

    /**
     * 请求权限
     * @param activity
     * @param phone
     */
    void initCallPermissions(Activity activity, String phone);
}
