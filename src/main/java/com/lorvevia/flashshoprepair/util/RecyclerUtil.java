/*
 * Applies shared setup to LuRecyclerView lists: refresh colour, variable list size, a vertical
 * linear layout and divider lines.
 */
package com.lorvevia.flashshoprepair.util;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.lorvevia.flashshoprepair.R;

/**
 * 列表（下拉刷新 + 上拉加载）的统一设置
 */
public class RecyclerUtil {

    /**
     * 下拉刷新的颜色；列表自身的刷新状态交给 SwipeRefreshLayout
     */
    public static void setSwipeLuRecyclerViewProperty(LuRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // false tells RecyclerView its own size may change when adapter contents change, so it
        // lays itself out again after each load.
        recyclerView.setHasFixedSize(false);
    }

    /**
     * 竖直列表，条目间加分割线
     */
    public static void setLuRecyclerViewDisplay(Activity activity, LuRecyclerViewAdapter adapter, LuRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each call adds another decoration, so calling this twice on one list draws doubled
        // dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }
}
