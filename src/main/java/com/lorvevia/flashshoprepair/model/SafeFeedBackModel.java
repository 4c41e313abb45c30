/*
 * Declares the two after-sales requests for one order number: marking customer service as over and
 * fetching after-sales feedback.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.AfterSalesFeedbackEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface SafeFeedBackModel {
    Observable<BaseResult<EmptyEntity>> enterCustomerServiceOver(String order_number);

    Observable<BaseResult<AfterSalesFeedbackEntity>> afterSalesFeedback(String order_number);
}
