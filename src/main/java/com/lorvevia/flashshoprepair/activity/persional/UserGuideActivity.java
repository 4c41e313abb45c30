/*
 * Lists user-guide articles with pull-to-refresh and paging, and tapping one opens
 * CommonDetailActivity with its link and title. The page field holds the paging state: refresh
 * resets it to 1, loadMore increments it, and getData requests that page. The presenter answers
 * through initUserGuide, which replaces the list, or through loadMoreData, which appends to it.
 * setCanLoadMore switches paging off.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.UserGuideAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.presenter.UserGuidePresenterImpl;
import com.lorvevia.flashshoprepair.view.UserGuideView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity<UserGuidePresenterImpl,UserGuideView> implements UserGuideView, AdapterView.OnItemClickListener, BaseRefreshListener {

    PullToRefreshLayout plUserGuide;
    ListView lvUserGuide;
    /**
     * A raw list whose items are cast to InformationDetailsEntity when tapped.
     */
    List mList = new ArrayList();
    UserGuideAdapter mAdapter;
    int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected UserGuidePresenterImpl initPresenter() {
        return new UserGuidePresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("用户指南");
        plUserGuide = $(R.id.pl_guide);
        lvUserGuide = $(R.id.lv_guide);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // page already starts at 1, so this first request matches the field.
        presenter.getUserGuide(1);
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
    public void initUserGuide(List list) {
        if (plUserGuide != null) {
            // Both spinners are stopped because the same callback ends either a refresh or a first
            // load.
            plUserGuide.finishRefresh();
            plUserGuide.finishLoadMore();
        }
        mList.clear();
        mList.addAll(list);
        // A new adapter is built each time the list is replaced, and loadMoreData relies on this
        // one already existing.
        mAdapter = new UserGuideAdapter(mActivity,mList);
        lvUserGuide.setAdapter(mAdapter);
        lvUserGuide.setOnItemClickListener(this);
        // The refresh listener is attached only after the first result arrives, so pulling does
        // nothing before then.
        plUserGuide.setRefreshListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url = ((InformationDetailsEntity)mList.get(position)).getWord_link();
        String title = ((InformationDetailsEntity)mList.get(position)).getTitle();
        startActivity(new Intent(mActivity, CommonDetailActivity.class).putExtra("url",url).putExtra("title",title));
    }

    @Override
    public void refresh() {
        page = 1;
        getData();
    }

    public void getData() {
        // Re-enabled on each request, so a refresh after the last page allows paging again until
        // setCanLoadMore(false) arrives.
        plUserGuide.setCanLoadMore(true);
        presenter.getUserGuide(page);
    }


    @Override
    public void loadMore() {
        // For example, after a refresh page is 1, and two loadMore calls then request pages 2 and
        // 3.
        page++;
        getData();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        plUserGuide.setCanLoadMore(canLoadMore);
    }

    @Override
    public void loadMoreData(List list) {
        if (plUserGuide != null) {
            plUserGuide.finishRefresh();
            plUserGuide.finishLoadMore();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
