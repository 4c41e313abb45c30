package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for jwenfeng PullToRefresh's PullToRefreshLayout (not served): a FrameLayout around one
 * list. Pulling down while the list is at its top calls refresh(); pulling up while it is at its
 * end calls loadMore() if load-more is on. A refresh or load runs until finishRefresh() or
 * finishLoadMore().
 */
public class PullToRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private BaseRefreshListener refreshListener;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return isPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (isPull(dy) && refreshListener != null && !refreshing && !loadingMore) {
                if (dy > 0) {
                    refreshing = true;
                    refreshListener.refresh();
                } else {
                    loadingMore = true;
                    refreshListener.loadMore();
                }
            }
        }
        return true;
    }

    /** A pull down at the list top, or a pull up at its end with load-more on. */
    private boolean isPull(float dy) {
        View list = getChildAt(0);
        if (dy > touchSlop) {
            return list == null || !list.canScrollVertically(-1);
        }
        return dy < -touchSlop && canLoadMore && (list == null || !list.canScrollVertically(1));
    }
}
