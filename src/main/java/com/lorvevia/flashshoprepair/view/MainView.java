/*
 * Display contract that takes the list of support-library Fragments for the main pager.
 */
package com.lorvevia.flashshoprepair.view;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface MainView extends BaseView {
    void initMainVPData(List<Fragment> mainVPData);
}
