/*
 * Contract for building the list of collection Fragments shown on a collection screen.
 */
package com.lorvevia.flashshoprepair.model;

import android.support.v4.app.Fragment;

import java.util.List;

public interface MyCollectionModel {

    List<Fragment> initFragmentData();
}
