/*
 * Contract for building the list of order-list Fragments shown on an order screen.
 */
package com.lorvevia.flashshoprepair.model;

import android.support.v4.app.Fragment;

import java.util.List;

public interface OrderModel {

    List<Fragment> initFragmentData();

}
