/*
 * Shows the order screens as tabs over a ViewPager. initData asks the presenter for the page
 * fragments, and the presenter hands them back through initFragmentData, which builds the adapter
 * and links the tabs to it. There is no pull-to-refresh list here, so both refresh hooks return
 * null.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.HomeFragmentAdapter;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.presenter.OrderPresenterImpl;
import com.lorvevia.flashshoprepair.view.OrderView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.List;

public class OrderFragment extends BaseFragment<OrderPresenterImpl, OrderView> implements OrderView{

  TabLayout tlOrder;
  ViewPager vpOrder;
  HomeFragmentAdapter vpAdapter;
  /**
   * The six tab titles (published, quoted, paid, in progress, accepted, after-sales) are paired
   * with the fragments by position, so the presenter's list must follow the same order.
   */
  String[] title = {"已发布","已报价","已支付","进行中","已验收","售后"};

  @Override
  protected int getContentView() {
    return R.layout.fragment_order;
  }

  @Override
  protected boolean isinitData() {
    return true;
  }

  @Override
  protected OrderPresenterImpl initPresenter() {
    return new OrderPresenterImpl();
  }

  @Override
  protected void initView() {
    tlOrder = $(R.id.tl_order);
    vpOrder = $(R.id.vp_order);
  }

  @Override
  protected void initData() {
    presenter.initFragmentData();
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
  public void initFragmentData(List<Fragment> fragmentList) {
    vpAdapter = new HomeFragmentAdapter(getChildFragmentManager(),title,fragmentList);
    vpOrder.setAdapter(vpAdapter);
    // Called after setAdapter, because TabLayout builds its tabs from the pager's adapter.
    tlOrder.setupWithViewPager(vpOrder);
  }
}
