/*
 * Supplies the home pager's pages as new fragment instances.
 */
package com.lorvevia.flashshoprepair.model;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.fragment.CommunityFragment;
import com.lorvevia.flashshoprepair.fragment.InfoFragment;
import com.lorvevia.flashshoprepair.fragment.OrderFragment;
import com.lorvevia.flashshoprepair.fragment.PersionalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页四个tab：资讯、社区、订单、我的
 */
public class MainModelImpl implements MainModel {

    @Override
    public List<Fragment> initViewPagerData() {
        // List order is the page order, indexes 0 to 3; each call creates fresh fragments, so two
        // calls yield distinct instances.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new InfoFragment());
        fragmentList.add(new CommunityFragment());
        fragmentList.add(new OrderFragment());
        fragmentList.add(new PersionalFragment());
        return fragmentList;
    }
}
