/*
 * Builds six order list pages in a fixed order, giving each one its tag through setTagId before it
 * is added.
 */
package com.lorvevia.flashshoprepair.model;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderModelImpl implements OrderModel {
    @Override
    public List<Fragment> initFragmentData() {
        // The value returned by setTagId goes straight into a List of Fragment, so setTagId must
        // return a Fragment. A new list and six new fragments are made on every call.
        List<Fragment> fragments = new ArrayList<>();
        // one order list page per tab, tagged 1 to 6
        fragments.add(new OrderListFragment().setTagId(1));
        fragments.add(new OrderListFragment().setTagId(2));
        fragments.add(new OrderListFragment().setTagId(3));
        fragments.add(new OrderListFragment().setTagId(4));
        fragments.add(new OrderListFragment().setTagId(5));
        fragments.add(new OrderListFragment().setTagId(6));

        // List index and tag differ by one: index 0 holds tag 1 and index 5 holds tag 6.
        return fragments;
    }
}
