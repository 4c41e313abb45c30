package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for LRecyclerView's OnItemClickListener (com.github.jdsjlzx:LRecyclerView, not served).
 * The position counts the rows of the inner adapter, without the header views.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
