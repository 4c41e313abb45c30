/*
 * Shows the user's saved items in two swipeable tabs. initData asks the presenter for the tab
 * fragments. initFragmentData wraps those fragments and the fixed title array in
 * HomeFragmentAdapter. It sets that adapter on the ViewPager and links the TabLayout to the pager.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.HomeFragmentAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.MyCollectionPresenterImpl;
import com.lorvevia.flashshoprepair.view.MyCollectionView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.List;

public class MyCollectionActivity extends BaseActivity<MyCollectionPresenterImpl, MyCollectionView> implements MyCollectionView {

    TabLayout tlOrder;
    ViewPager vpOrder;

    /**
     * The two tab captions given to the pager adapter together with the presenter's fragment list.
     */
    String[] title = new String[]{"资讯", "社区"};
    HomeFragmentAdapter vpAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected MyCollectionPresenterImpl initPresenter() {
        return new MyCollectionPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我的收藏");
        tlOrder = $(R.id.tl_order);
        vpOrder = $(R.id.vp_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.initFragmentData();
    }

    @Override
    public void initFragmentData(List<Fragment> data) {
        // Uses the activity's support fragment manager, so the page fragments belong to this
        // activity.
        vpAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), title, data);
        vpOrder.setAdapter(vpAdapter);
        // Linked after the adapter is set, so TabLayout builds its tabs from that adapter's pages
        // and follows pager swipes.
        tlOrder.setupWithViewPager(vpOrder);
    }
}
