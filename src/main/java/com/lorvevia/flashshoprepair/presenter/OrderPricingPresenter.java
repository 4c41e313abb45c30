/*
 * Contract for the no-fee estimate screen: loading an order, asking for or placing a phone call,
 * and cancelling an order.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * @描述 无费估价
 */

public interface OrderPricingPresenter {
    void getReleaseOrder(String order);

    void callPhone(Activity activity,String phone);

    void initCallPermissions(Activity activity,String phone);

    void cancelNotMoneyOrder(String order,String order_status);
}
