/*
 * Shows the user's saved community posts in a pull-to-refresh list with load-more paging and a
 * delete button on each row. initData asks the presenter for page 1; refresh resets the page
 * counter to 1, and loadMore raises it before asking again. The presenter answers with
 * initListData, which replaces all rows and builds a new adapter, or with loadMoreData, which
 * appends rows. A delete tap goes to the presenter and comes back as deleteItemSuccess, which
 * removes that row.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.CommunityCollectionAdapter;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.presenter.CommunityCollectionPresenterImpl;
import com.lorvevia.flashshoprepair.view.CommunityCollectionView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityCollectionFragment extends BaseFragment<CommunityCollectionPresenterImpl, CommunityCollectionView> implements CommunityCollectionView, CommunityCollectionAdapter.OnDelClick, AdapterView.OnItemClickListener, BaseRefreshListener {
    PullToRefreshLayout plMyCollection;
    ListView lvMyCollection;
    CommunityCollectionAdapter mAdapter;
    /**
     * The adapter is built on this list, so changes made here show once notifyDataSetChanged runs.
     */
    List mList = new ArrayList();

    /**
     * Page counter for refresh and loadMore; initData asks for page 1 directly and leaves the
     * counter unchanged.
     */
    int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_coummity_collection;
    }

    @Override
    protected boolean isinitData() {
        return false;
    }

    @Override
    protected CommunityCollectionPresenterImpl initPresenter() {
        return new CommunityCollectionPresenterImpl();
    }

    @Override
    protected void initView() {
        plMyCollection = $(R.id.pl_my_collection);
        lvMyCollection = $(R.id.lv_my_collection);
    }

    @Override
    protected void initData() {
        presenter.userCommunityCollectionList(1);
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen pulls with PullToRefreshLayout, so the base class gets null for both the
        // swipe layout and the recycler view.
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    public void initListData(List list) {
        if (plMyCollection != null) {
            // Both indicators are stopped, whichever gesture started the request.
            plMyCollection.finishRefresh();
            plMyCollection.finishLoadMore();
        }

        mList.clear();
        mList.addAll(list);

        // A new adapter is built on each full load. The listeners, including the refresh listener,
        // are registered only here, so pull gestures are handled only after the first page has
        // arrived.
        mAdapter = new CommunityCollectionAdapter(mActivity, mList);
        lvMyCollection.setAdapter(mAdapter);
        mAdapter.setDelClick(this);
        lvMyCollection.setOnItemClickListener(this);
        plMyCollection.setRefreshListener(this);
    }

    @Override
    public void loadMoreData(List list) {
        if (plMyCollection != null) {
            plMyCollection.finishRefresh();
            plMyCollection.finishLoadMore();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        plMyCollection.setCanLoadMore(canLoadMore);
    }

    @Override
    public void deleteItemSuccess(int position,Object data) {
        // position is the index that onDel passed to the presenter, and it is used as it came back
        // to remove the row.
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        page = 1;
        presenter.userCommunityCollectionList(page);
    }

    @Override
    public void loadMore() {
        // The counter is raised before the request so the presenter is asked for the next page.
        page++;
        presenter.userCommunityCollectionList(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 删除按钮的回调
     */
    @Override
    public void onDel(int position, String community_id) {
        presenter.deleteCommunityCollectionList(position, community_id);
    }

}
