package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * callPhone needs CALL_PHONE granted first. paymentOrder checks pay_type and the agreement flag
 * before any request is made.
 */
public interface OrderImmediatelyPresenter {

    /**
     * 获取发布订单
     * @param order 订单号
     */
    void getReleaseOrder(String order);

    /**
     * 获取余额
     */
    void getBalance();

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
     * 支付订单
     * @param order 订单号
     * @param pay_type 支付类型  1:微信支付,3:余额支付,其余:支付宝支付
     * @param coupon_id 优惠券ID
     * @param money 金额
     * @param isCheck 是否选中协议
     */
    void paymentOrder(String order,int pay_type,String coupon_id,String money,boolean isCheck);



}
