package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Stand-in for LRecyclerView's LuRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): a
 * RecyclerView that asks for the next page when it is scrolled down to its end, unless load-more is
 * off, a refresh or load is running, the last page was shorter than the page size, or "no more"
 * is set.
 */
public class LuRecyclerView extends RecyclerView {

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private int pageSize;

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A vertical LinearLayoutManager is set when none is set yet. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(adapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && loadMoreListener != null && loadMoreEnabled
                && !refreshing && !loadingMore && !noMore && getDataCount() >= pageSize) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    private int getDataCount() {
        Adapter adapter = getAdapter();
        if (adapter instanceof LuRecyclerViewAdapter) {
            adapter = ((LuRecyclerViewAdapter) adapter).getInnerAdapter();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** A refresh starts paging from the first page again, so "no more" is cleared. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            noMore = false;
        }
    }

    /** Ends a refresh or a load-more; a page of fewer than pageSize rows allows no further load. */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        refreshing = false;
        loadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isNoMore() {
        return noMore;
    }
}
