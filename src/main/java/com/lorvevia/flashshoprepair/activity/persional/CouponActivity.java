/*
 * Shows the user's coupons as a paged list inside a pull-to-refresh ListView. initData asks the
 * presenter for page 1. The view callbacks then fill one shared list: initCouponData replaces its
 * contents and rebuilds the adapter, and loadMoreData appends to it. Pull-down and load-more
 * gestures reach this activity only after the first initCouponData, because that is where it
 * registers as refresh listener. Both gestures go through getData, which re-enables load-more and
 * requests the current page.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.CouponAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.CouponPresenterImpl;
import com.lorvevia.flashshoprepair.view.CouponView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<CouponPresenterImpl, CouponView> implements CouponView, BaseRefreshListener {

    PullToRefreshLayout plCoupon;
    ListView lvCoupon;

    /**
     * Single backing list handed to each new adapter, so appends made by loadMoreData show up
     * after notifyDataSetChanged.
     */
    List mList = new ArrayList();
    CouponAdapter mAdapter;

    /**
     * Next page to request. It starts at 1 to match initData, and loadMore raises it before
     * asking, e.g. from 1 to 2.
     */
    int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon;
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
        // Refreshing is done through plCoupon, so neither base-class list hook is used here.
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected CouponPresenterImpl initPresenter() {
        return new CouponPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("优惠券");
        plCoupon = $(R.id.pl_coupon);
        lvCoupon = $(R.id.lv_coupon);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getCouponData(1);
    }

    @Override
    public void initCouponData(List list) {
        // Both indicators are stopped because the same callback can answer either a refresh or a
        // load-more gesture.
        if (plCoupon != null) {
            plCoupon.finishRefresh();
            plCoupon.finishLoadMore();
        }
        mList.clear();
        mList.addAll(list);
        mAdapter = new CouponAdapter(mActivity, mList);
        lvCoupon.setAdapter(mAdapter);
        // Registered only once data exists, so refresh and loadMore cannot run before the first
        // page is shown.
        plCoupon.setRefreshListener(this);
    }

    @Override
    public void loadMoreData(List list) {
        if (plCoupon != null) {
            plCoupon.finishRefresh();
            plCoupon.finishLoadMore();
        }
        mList.addAll(list);
        // mAdapter is created in initCouponData, so this path needs that callback to have run
        // first.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanLoadMore(boolean isCanMore) {
        plCoupon.setCanLoadMore(isCanMore);
    }

    @Override
    public void refresh() {
        page = 1;
        getData();
    }

    public void getData() {
        // Undoes any earlier setCanLoadMore(false), so a refresh after reaching the end can page
        // again.
        plCoupon.setCanLoadMore(true);
        presenter.getCouponData(page);
    }

    @Override
    public void loadMore() {
        page ++;
        getData();
    }
}
