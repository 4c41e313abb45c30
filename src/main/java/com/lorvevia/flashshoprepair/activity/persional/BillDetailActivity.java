/*
 * Shows the user's transaction history as a paged list with pull-to-refresh and load-more.
 * initData requests page 1. The presenter delivers a first page through initBillDetailData, which
 * replaces the list, builds the adapter and only then registers this activity as the refresh
 * listener. Later pages arrive through loadMoreData, which appends to the same list. The presenter
 * can turn load-more off through setCanLoadMore.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.BillDetailAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.BillDetailPresenterImpl;
import com.lorvevia.flashshoprepair.view.BillDetailView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */
public class BillDetailActivity extends BaseActivity<BillDetailPresenterImpl, BillDetailView> implements BillDetailView, AdapterView.OnItemClickListener, BaseRefreshListener {
    PullToRefreshLayout plBillDetail;
    ListView lvBillDetail;
    /**
     * Shared by the adapter and both data callbacks. Because the adapter holds this same list,
     * appending to it and calling notifyDataSetChanged is enough to show new rows.
     */
    List mList=new ArrayList();
    BillDetailAdapter mAdapter;

    /**
     * The page number of the next request. refresh resets it to 1, and loadMore increments it
     * before fetching, so the second load-more asks for page 3.
     */
    int page = 1;
    @Override
    protected int getContentView() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected BillDetailPresenterImpl initPresenter() {
        return new BillDetailPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("账单明细");
        plBillDetail=$(R.id.pl_bill_detail);
        lvBillDetail=$(R.id.lv_bill_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.userTradeHistory(1);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void initBillDetailData(List list) {
        if (plBillDetail != null) {
            // Both finish calls run on every response, so whichever gesture started the request
            // has its indicator stopped.
            plBillDetail.finishRefresh();
            plBillDetail.finishLoadMore();
        }
        // The list is cleared and refilled rather than replaced, so every adapter keeps pointing
        // at the current contents. A fresh adapter is still built on each call.
        mList.clear();
        mList.addAll(list);
        mAdapter=new BillDetailAdapter(mActivity,mList);
        lvBillDetail.setAdapter(mAdapter);
        lvBillDetail.setOnItemClickListener(this);
        // Registered only after the first page arrives, so refresh and load-more gestures reach
        // this activity only once data has been shown.
        plBillDetail.setRefreshListener(this);
    }

    @Override
    public void loadMoreData(List list) {
        if (plBillDetail != null) {
            plBillDetail.finishRefresh();
            plBillDetail.finishLoadMore();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        page = 1;
        getData();
    }

    public void getData() {
        // Load-more is switched back on before each request, including a refresh. The presenter
        // can switch it off again through setCanLoadMore.
        plBillDetail.setCanLoadMore(true);
        presenter.userTradeHistory(page);
    }
    @Override
    public void loadMore() {
        page++;
        getData();
    }

    @Override
    public void setCanLoadMore(boolean isCanMore) {
        plBillDetail.setCanLoadMore(isCanMore);
    }
}
