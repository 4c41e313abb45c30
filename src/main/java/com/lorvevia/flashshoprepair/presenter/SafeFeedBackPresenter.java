/*
 * Declares phone-call permission and dialing, loading after-sales feedback, and closing customer
 * service for an order.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface SafeFeedBackPresenter {
    void callPhone(Activity activity, String phone);

    void afterSalesFeedback(String order);

    void initCallPermissions(Activity activity, String phone);

    void enterCustomerServiceOver(String order);
}
