/*
 * Declares a paged request for coupons, returning a list of GetUserCouponEntity for a page string.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetUserCouponEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CouponModel {
    Observable<BaseResult<List<GetUserCouponEntity>>> getUserCoupon(String page);
}
