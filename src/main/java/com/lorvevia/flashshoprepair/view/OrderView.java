/*
 * Display contract that takes the list of support-library Fragments for the order pages.
 */
package com.lorvevia.flashshoprepair.view;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface OrderView extends BaseView {
    void initFragmentData(List<Fragment> fragmentData);
}
