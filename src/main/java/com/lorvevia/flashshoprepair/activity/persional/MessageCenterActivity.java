/*
 * Lists the user's notices in a paged pull-to-refresh ListView and opens each notice's page on
 * tap. initData asks for page 1. initListData replaces the typed list mList, rebuilds the adapter,
 * and registers item-click and refresh listeners. loadMoreData appends later pages to the same
 * list. A tapped row is read back from mList by position, and its title and content link are
 * passed to CommonDetailActivity. refresh and loadMore adjust page, then go through getData, which
 * re-enables load-more before each request.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.MessageCenterAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.GetNoticeListEntity;
import com.lorvevia.flashshoprepair.presenter.MessageCenterPresenterImpl;
import com.lorvevia.flashshoprepair.view.MessageCenterView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenterImpl, MessageCenterView>
        implements MessageCenterView, BaseRefreshListener, AdapterView.OnItemClickListener {

    PullToRefreshLayout plCenter;
    ListView lvCenter;

    /**
     * Typed as GetNoticeListEntity so onItemClick can read the title and link of a row. The
     * unchecked lists from the callbacks are added into it.
     */
    List<GetNoticeListEntity> mList = new ArrayList<>();
    MessageCenterAdapter mAdapter;

    /**
     * Page sent with the next request. It starts at 1, is reset by refresh and is raised by
     * loadMore.
     */
    int page = 1;


    @Override
    protected int getContentView() {
        return R.layout.activity_message_center;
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
    protected MessageCenterPresenterImpl initPresenter() {
        return new MessageCenterPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("消息中心");

        plCenter = $(R.id.pl_center);
        lvCenter = $(R.id.lv_center);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requested directly because page already equals 1 at startup.
        presenter.getUserNoticeList(1);
    }

    @Override
    public void initListData(List list) {
        if (plCenter != null) {
            // Both indicators are cleared, since this callback may follow either gesture.
            plCenter.finishRefresh();
            plCenter.finishLoadMore();
        }
        mList.clear();
        mList.addAll(list);
        // Each full load builds a new adapter over the same mList, so rows and list indexes stay
        // aligned.
        mAdapter = new MessageCenterAdapter(mActivity, mList);
        lvCenter.setAdapter(mAdapter);
        lvCenter.setOnItemClickListener(this);
        // Refresh and load-more gestures reach this activity only after the first list arrives.
        plCenter.setRefreshListener(this);
    }

    @Override
    public void loadMoreData(List list) {
        if (plCenter != null) {
            plCenter.finishRefresh();
            plCenter.finishLoadMore();
        }
        mList.addAll(list);
        // Needs the adapter created by initListData; new rows show after this notify.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly, because the adapter wraps that list and no header views
        // are added here.
        startActivity(new Intent(mActivity, CommonDetailActivity.class)
                .putExtra("title", mList.get(position).getTitle())
                .putExtra("url", mList.get(position).getContent_link()));
    }

    @Override
    public void refresh() {
        page = 1;
        getData();
    }

    public void getData() {
        // Clears any earlier setCanLoadMore(false), so paging resumes after a refresh.
        plCenter.setCanLoadMore(true);
        presenter.getUserNoticeList(page);
    }

    @Override
    public void loadMore() {
        // Moves to the following page before requesting, e.g. 1 becomes 2 on the first load-more.
        page ++;
        getData();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // The presenter can switch paging off here, and getData turns it back on.
        plCenter.setCanLoadMore(canLoadMore);
    }
}
