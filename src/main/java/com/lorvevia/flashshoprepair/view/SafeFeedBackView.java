/*
 * Callbacks the after-sales feedback screen takes: feedback data, the end of entering customer
 * service, and a call-permission result with its phone number.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.AfterSalesFeedbackEntity;

/**
 * 售后反馈
 */
public interface SafeFeedBackView extends BaseView {
    void initSalesFeedback(AfterSalesFeedbackEntity entity);
    void enterCustomerServiceOver();
    void initCallPermissions(boolean granted, String phone);
}
