/*
 * Declares what the add-repair-item screen asks of its presenter: permissions, repair categories
 * by pid and phone calls.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface ReleaseOrderAddPresenter {
    void initCameraPermissions(Activity activity);

    void getRepairType(String pid);

    void callPhone(Activity activity, String phone);

    void initCallPermissions(Activity activity, String phone);
}
