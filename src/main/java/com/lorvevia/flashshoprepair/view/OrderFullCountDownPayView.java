/*
 * Display contract for a paged price change list, a payment countdown value and the call
 * permission outcome.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface OrderFullCountDownPayView extends BaseView {
    void initPriceFluctuation(List infos);
    void loadMoreData(List infos);
    /**
     * The countdown is a plain int, and its unit is not fixed here.
     */
    void initPayPaidCountdown(int payPaidCountdown);
    void initCallPermissions(boolean granted, String phone);
}
