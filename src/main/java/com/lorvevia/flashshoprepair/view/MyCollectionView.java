/*
 * Display contract that takes the list of support-library Fragments for the collection pages.
 */
package com.lorvevia.flashshoprepair.view;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.base.BaseView;

import java.util.List;

public interface MyCollectionView extends BaseView {
    void initFragmentData(List<Fragment> fragmentData);
}
