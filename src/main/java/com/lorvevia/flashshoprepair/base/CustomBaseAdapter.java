/*
 * Base for ListView and GridView adapters over a raw List; subclasses still supply getView.
 */
package com.lorvevia.flashshoprepair.base;

import android.content.Context;

import java.util.List;

/**
 * ListView / GridView 通用 Adapter，数据就是构造时传入的列表
 */
public abstract class CustomBaseAdapter extends android.widget.BaseAdapter {

    protected Context mContext;
    protected List mDatas;

    public CustomBaseAdapter(Context context, List datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view never asks getItem for a position.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items shift.
        return position;
    }
}
