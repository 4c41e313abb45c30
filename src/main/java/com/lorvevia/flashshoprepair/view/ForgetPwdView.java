/*
 * Display contract for a code countdown flow ending in the next step.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface ForgetPwdView extends BaseView {
    void onStartQueryCode();
    void onFinish();
    void onTick(long millisUntilFinished);
    void next();
}
