/*
 * Declares the call that supplies the main screen's pager pages.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface MainPresenter {
    void initVPData();
}
