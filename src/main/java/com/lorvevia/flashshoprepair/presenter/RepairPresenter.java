/*
 * Declares banner loading, location permission and starting location for the repair screen.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface RepairPresenter {
    void getBanner();

    void initPermissions(Activity activity);

    void location();
}
