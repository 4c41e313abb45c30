/*
 * Display contract with a single confirm callback.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface ResetPwdView extends BaseView {
    void confirm();
}
