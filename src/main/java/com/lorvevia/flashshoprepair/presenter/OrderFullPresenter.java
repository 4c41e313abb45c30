package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * Pay-password submission plus phone calls. initCallPermissions must report success before
 * callPhone is used.
 */
public interface OrderFullPresenter {

    /**
     * 进入支付订单
     * @param order  订单ID
     * @param pay_password  输入的支付密码
     */
    void enterPayOrder(String order,String pay_password);

    /**
     * 进入拨打电话页面
     * @param activity 页面操作实例
     * @param phone  拨打电话的号码
     */
    void callPhone(Activity activity,String phone);

    /**
     * 开始获取打电话权限
     * @param activity 页面操作实例
     * @param phone   拨打的电话号码
     */
    void initCallPermissions(Activity activity,String phone);


}
