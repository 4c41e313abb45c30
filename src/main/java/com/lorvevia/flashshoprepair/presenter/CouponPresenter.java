/*
 * Contract for loading the user's coupons one page at a time.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface CouponPresenter {
    /**
     * 获取优惠券信息
     */
    void getCouponData(int page);
}
