/*
 * Contract for building the list of Fragments that a main-screen ViewPager shows.
 */
package com.lorvevia.flashshoprepair.model;

import android.support.v4.app.Fragment;

import java.util.List;

public interface MainModel {

    List<Fragment> initViewPagerData();
}
