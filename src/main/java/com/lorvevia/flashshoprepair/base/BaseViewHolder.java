/*
 * Caches the child views of one item row by id, so repeated binds avoid repeated findViewById
 * calls.
 */
package com.lorvevia.flashshoprepair.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView 通用 ViewHolder，按 id 缓存子 View
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id caches null, which get() treats as a miss, so that lookup repeats on
            // every call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
