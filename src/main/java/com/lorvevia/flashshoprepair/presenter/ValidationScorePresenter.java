/*
 * Contract for submitting an order rating and for requesting permission to call a phone, then
 * placing that call.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface ValidationScorePresenter {
    void score(String order, String word, String attitude, String quality, String to_door_time);
    void callPhone(Activity activity, String phone);

    void initCallPermissions(final Activity activity, final String phone);
}
