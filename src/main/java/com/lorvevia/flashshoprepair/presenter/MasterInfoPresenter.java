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
     * @param master_id
     * @param order
     */
    void selectMasterWorker(String master_id,String order);

    /**
     * 取消未付款订单
     * @param order 订单号
     * @param master_id 师傅id
     */
    void cancelNotMoneyOrder(String order,String master_id);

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
