/*
 * Display contract for the call permission outcome and for the agree and pay choices.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface FillLessView extends BaseView {
    void initCallPermissions(boolean granted, String phone);
    void unAgree();
    void pay();
}
