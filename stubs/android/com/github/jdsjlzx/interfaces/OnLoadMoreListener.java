package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx:LRecyclerView, not served).
 * LuRecyclerView calls it when the list is scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
