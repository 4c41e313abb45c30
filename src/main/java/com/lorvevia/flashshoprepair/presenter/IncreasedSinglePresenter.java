/*
 * Declares balance loading, phone calling with its permission request, and submitting a price
 * fluctuation decision with its payment type and handle.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface IncreasedSinglePresenter {

    void getBalance();

    void callPhone(Activity activity,String phone);

    void initCallPermissions(Activity activity,String phone);

    void enterPriceFluctuation(String price_fluctuation_id, String order,String type,String money,int money_type,int handle);
}
