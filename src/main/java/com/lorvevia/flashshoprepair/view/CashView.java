/*
 * Display contract for the balance String and a confirmation callback.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface CashView extends BaseView {
    void initBalance(String balance);
    void confirmSuccess();
}
