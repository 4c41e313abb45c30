/*
 * Supplies ViewPager pages from a fixed list of fragments and the tab titles from a parallel array
 * of the same order.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 页面适配器，titles 与 fragments 一一对应，供 TabLayout 显示标签
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Indexed with the same position as fragments, so it needs at least as many entries as there
     * are fragments.
     */
    private String[] titles;
    private List<Fragment> fragments;

    public HomeFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Page count comes from the fragment list only.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
