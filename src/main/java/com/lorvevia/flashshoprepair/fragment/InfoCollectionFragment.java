/*
 * Shows the user's saved information items in a ListView with pull-to-refresh and load-more,
 * loaded page by page from the presenter. initData asks for page 1. initListData then builds the
 * adapter and attaches the row, delete and refresh listeners, so these work only after the first
 * result. refresh and loadMore set the page and call the presenter, whose results come back
 * through initListData or loadMoreData. Deletes go to the presenter through onDel, and onDelete
 * removes the row locally.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.InfoDetailActivity;
import com.lorvevia.flashshoprepair.adapter.InfoCollectionAdapter;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.net.entity.UserInformationCollectionListEntity;
import com.lorvevia.flashshoprepair.presenter.InfoCollectionPresenterImpl;
import com.lorvevia.flashshoprepair.view.InfoCollectionView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InfoCollectionFragment extends BaseFragment<InfoCollectionPresenterImpl, InfoCollectionView> implements InfoCollectionView, AdapterView.OnItemClickListener, BaseRefreshListener, InfoCollectionAdapter.OnDelClick {

    PullToRefreshLayout plInfoCollection;
    ListView lvInfoCollection;
    List<UserInformationCollectionListEntity> mList = new ArrayList<>();
    int page = 1;
    InfoCollectionAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_info_collection;
    }

    @Override
    protected boolean isinitData() {
        return false;
    }

    @Override
    protected InfoCollectionPresenterImpl initPresenter() {
        return new InfoCollectionPresenterImpl();
    }

    @Override
    protected void initView() {
        plInfoCollection = $(R.id.pl_info_collection);
        lvInfoCollection = $(R.id.lv_info_collection);
    }

    @Override
    protected void initData() {
        // Requests page 1 directly; page already starts at 1, so later loadMore calls continue
        // from it.
        presenter.userInformationCollectionList(1);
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
    public void initListData(List list) {
        // Both indicators are stopped whichever action started the request.
        if (plInfoCollection != null) {
            plInfoCollection.finishRefresh();
            plInfoCollection.finishLoadMore();
        }
        mList.clear();
        mList.addAll(list);
        // A new adapter wrapping the same mList is built on every first-page result, so the
        // listeners are attached again each time.
        mAdapter = new InfoCollectionAdapter(mActivity, mList);
        lvInfoCollection.setAdapter(mAdapter);
        mAdapter.setDelClick(this);
        lvInfoCollection.setOnItemClickListener(this);
        plInfoCollection.setRefreshListener(this);
    }

    @Override
    public void loadMoreData(List list) {
        if (plInfoCollection != null) {
            plInfoCollection.finishRefresh();
            plInfoCollection.finishLoadMore();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(int position, Object data) {
        // Removes by the given position from mList, which the adapter also shows, then redraws the
        // list.
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        page = 1;
        presenter.userInformationCollectionList(page);
    }

    /** The 重新加载 shown after a failed request asks for the first page again. */
    @Override
    public void reload() {
        refresh();
    }

    @Override
    public void loadMore() {
        // Incremented before the request, so the first load-more asks for page 2.
        page++;
        presenter.userInformationCollectionList(page);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        plInfoCollection.setCanLoadMore(canLoadMore);
    }

    @Override
    public void onDel(int position, String data) {
        presenter.deleteInformationCollectionList(position, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked item's id as the string extra "info_id"; position indexes mList, the
        // list the adapter shows.
        startActivity(new Intent(mActivity, InfoDetailActivity.class).putExtra("info_id", mList.get(position).getId() + ""));
    }
}
