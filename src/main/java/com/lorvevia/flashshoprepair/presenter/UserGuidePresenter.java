/*
 * Contract for loading one page of user guide entries by page number.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface UserGuidePresenter {
    void getUserGuide(int page);

}
