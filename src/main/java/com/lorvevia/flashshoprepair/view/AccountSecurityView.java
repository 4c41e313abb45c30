/*
 * Display contract that shows the account's phone number.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface AccountSecurityView extends BaseView {
    void setPhone(String phone);
}
