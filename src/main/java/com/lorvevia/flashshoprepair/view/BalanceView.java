/*
 * Display contract that shows the balance as a String.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface BalanceView extends BaseView {
    void initBalance(String balance);
}
