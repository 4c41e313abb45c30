/*
 * Callbacks for a verification-code countdown (start, ticks with milliseconds left, finish) and
 * for closing the screen.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface UdatePayPwdView extends BaseView {
    void onStartQueryCode();
    void onTick(long millisUntilFinished);
    void onFinish();
    void finishActivity();
}
