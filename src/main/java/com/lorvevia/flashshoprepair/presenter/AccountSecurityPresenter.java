/*
 * Declares getPhone, which takes no arguments and returns nothing.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface AccountSecurityPresenter {
    void getPhone();
}
