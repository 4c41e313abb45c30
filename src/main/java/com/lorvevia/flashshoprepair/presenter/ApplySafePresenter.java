package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

import java.util.List;

/**
 * customerService takes url_img as a List of Strings, while each request class here carries every
 * field as a single String.
 */
public interface ApplySafePresenter {
    /**
     * 获取发布的订单
     * @param order
     */
    void getReleaseOrder(String order);

    /**
     * 请求权限
     * @param activity
     */
    void initCameraPermissions(Activity activity);

    /**
     * 申请售后原因
     */
    void getSafeReason();

    /**
     * 客服退款
     * @param order
     * @param reason
     * @param remark
     * @param url_img
     * @param customer_phone
     * @param refund_name
     */
    void customerService(String order, String reason, String remark, List<String> url_img,
                         String customer_phone, String refund_name);
}
