/*
 * Shows the user's points history as a paged list in a pull-to-refresh ListView. initData requests
 * page 1. initIntegralDetailData then replaces the shared list, builds a new adapter, and
 * registers this activity for item clicks and for refresh gestures. loadMoreData appends the next
 * page to the same list and notifies the adapter. refresh resets page to 1 and loadMore increments
 * it. Both then call getData, which turns load-more back on and asks the presenter for that page.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.IntegralDetailAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralListEntity;
import com.lorvevia.flashshoprepair.presenter.IntegralDetailPresenterImpl;
import com.lorvevia.flashshoprepair.view.IntegralDetailView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity<IntegralDetailPresenterImpl, IntegralDetailView>
        implements IntegralDetailView, AdapterView.OnItemClickListener,BaseRefreshListener {

    PullToRefreshLayout plIntegralDetail;
    ListView lvIntegralDetail;


    /**
     * The same list object is given to every adapter built here, so appending to it and notifying
     * is enough to show new rows.
     */
    List mList = new ArrayList();
    IntegralDetailAdapter mAdapter;

    /**
     * Page number sent by getData. It stays in step with initData's page 1 and grows by one per
     * loadMore, e.g. 1, 2, 3.
     */
    int page = 1;


    @Override
    protected int getContentView() {
        return R.layout.activity_integral_detail;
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
    protected IntegralDetailPresenterImpl initPresenter() {
        return new IntegralDetailPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("积分明细");
        plIntegralDetail = $(R.id.pl_integral_detail);
        lvIntegralDetail = $(R.id.lv_integral_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Calls the presenter directly rather than through getData, because page is already 1 and
        // load-more has not been turned off yet.
        presenter.getIntegralList(1);
    }

    @Override
    public void initIntegralDetailData(List<GetIntegralListEntity> list) {
        if (plIntegralDetail != null) {
            // Stopped together because one callback may answer a pull-down or a load-more.
            plIntegralDetail.finishRefresh();
            plIntegralDetail.finishLoadMore();
        }
        mList.clear();
        mList.addAll(list);
        // A new adapter replaces the old one on each full reload, which also resets the list's
        // scroll state.
        mAdapter = new IntegralDetailAdapter(mActivity, mList);
        lvIntegralDetail.setAdapter(mAdapter);
        lvIntegralDetail.setOnItemClickListener(this);
        // Gestures can trigger refresh or loadMore only after this first result arrives.
        plIntegralDetail.setRefreshListener(this);
    }

    @Override
    public void setCanLoadMore(boolean isCanMore) {
        // Lets the presenter stop paging, e.g. when a page comes back short; getData turns it on
        // again.
        plIntegralDetail.setCanLoadMore(isCanMore);
    }

    @Override
    public void loadMoreData(List<GetIntegralListEntity> list) {
        if (plIntegralDetail != null) {
            plIntegralDetail.finishRefresh();
            plIntegralDetail.finishLoadMore();
        }
        mList.addAll(list);
        // Relies on mAdapter having been set by an earlier initIntegralDetailData.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void refresh() {
        page = 1;
        getData();
    }

    public void getData() {
        // Re-enabled on each request, so a refresh after the last page can page again.
        plIntegralDetail.setCanLoadMore(true);
        presenter.getIntegralList(page);
    }

    @Override
    public void loadMore() {
        // Increments before the request, so the first load-more asks for page 2.
        page ++;
        getData();
    }
}
