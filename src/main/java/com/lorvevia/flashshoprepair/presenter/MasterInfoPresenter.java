package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface MasterInfoPresenter {
    /**
     * 获取师傅信息
     * @param master_id
     * @param latitude
     * @param longitude
     */
    void getMasterWorkerInfo(String master_id,String latitude,String longitude);

    /**
     * 确定师傅
     * @param order
     * @param master_worker_id
     */
    void selectMasterWorker(String order,String master_worker_id);

    /**
     * 取消未付款订单
     * @param order 订单号
     * @param order_status 状态
     */
    void cancelNotMoneyOrder(String order,String order_status);

    /**
     * 拨打电话
     * @param phone
     */
    void callPhone(Activity activity, String phone);

    /**
     * 初始化拨打电话权限
     * @param activity
     */
    void initCallPermissions(Activity activity, String phone);
}
