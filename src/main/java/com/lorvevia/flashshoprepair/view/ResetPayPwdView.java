/*
 * Display contract with a single close callback.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface ResetPayPwdView extends BaseView {
    void finishActivity();
}
