package com.jwenfeng.library.pulltorefresh;

/**
 * Stand-in for jwenfeng PullToRefresh's BaseRefreshListener (not served).
 */
public interface BaseRefreshListener {
    /** 下拉刷新 */
    void refresh();

    /** 上拉加载更多 */
    void loadMore();
}
