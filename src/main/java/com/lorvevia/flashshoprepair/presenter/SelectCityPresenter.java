/*
 * Declares location permission, a location fix, loading open cities, and reporting the chosen
 * area.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface SelectCityPresenter {
    void initPermissions(Activity activity);

    void location();

    void getOpenCity(String type, String pid);

    void sendNowCity(String province, String city, String area);
}
