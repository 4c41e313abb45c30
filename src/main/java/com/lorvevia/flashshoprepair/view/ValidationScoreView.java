/*
 * Callbacks that close the screen or report a call-permission result with the phone number.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface ValidationScoreView extends BaseView {
    void finishActivity();
    void initCallPermissions(boolean granted, String phone);
}
