package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * Presenter for the countdown payment screen: the countdown, paged price changes, and phone calls
 * guarded by the call permission.
 */
public interface OrderFullCountDownPayPresenter {

    /**
     * 获取支付倒计时
     * @param order 订单号
     */
    void getPayPaidCountdown(String order);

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

    /**
     * 获取报价波动
     * @param order 订单号
     * @param page  获取的第几页
     */
    void getPriceFluctuation(String order,int page);

}
