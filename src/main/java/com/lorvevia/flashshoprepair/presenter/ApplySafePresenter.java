package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

import java.util.List;

/**
 * customerService takes picture_arr as a List of Strings, while each request class here carries
 * every field as a single String.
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
     * @param id
     * @param content
     * @param title
     * @param picture_arr
     * @param appeal
     * @param money
     */
    void customerService(String id, String content, String title, List<String> picture_arr,
                         String appeal, String money);
}
