/*
 * Builds the two collection pages in a fixed order, with the info collection first and the
 * community collection second.
 */
package com.lorvevia.flashshoprepair.model;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.fragment.CommunityCollectionFragment;
import com.lorvevia.flashshoprepair.fragment.InfoCollectionFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionModelImpl implements MyCollectionModel {

    @Override
    public List<Fragment> initFragmentData() {
        // A new list and new fragments are made on every call, with index 0 holding the info page
        // and index 1 the community page.
        List<Fragment> fragments = new ArrayList<> ();
        fragments.add (new InfoCollectionFragment ());
        fragments.add (new CommunityCollectionFragment ());
        return fragments;
    }
}
