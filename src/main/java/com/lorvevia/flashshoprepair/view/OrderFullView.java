/*
 * Display contract for the call permission outcome, a paid result and a redirect to payment setup.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface OrderFullView extends BaseView {
    void initCallPermissions(boolean granted, String phone);
    void paySuccess();
    void goToSetUpPay();
}
