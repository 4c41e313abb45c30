/*
 * Callbacks for a verification-code countdown and for success, which carries the newly bound phone
 * number.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface UpdateBindPhoneView extends BaseView {
    void onStartQueryCode();
    void onTick(long millisUntilFinished);
    void onFinish();
    void updateBindPhoneSuccess(String new_phone);
}
