/*
 * Single callback telling the screen that setting the login password succeeded.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface SetLoginPwdView extends BaseView {
    void setLoginPasswordSuccess();
}
