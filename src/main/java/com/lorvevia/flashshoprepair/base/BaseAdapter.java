/*
 * Backs a RecyclerView with a list the caller owns: subclasses supply the item layout and the
 * binding, and this class inflates one BaseViewHolder per row and keeps the list and the change
 * notifications in step. The constructor's list is used and changed in place, so getDatas,
 * setDataList, addAll and clear all act on that same object.
 */
package com.lorvevia.flashshoprepair.base;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用 Adapter，数据就是构造时传入的列表
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * Must be non-null and mutable, since getItemCount reads it and setDataList, addAll and clear
     * change it.
     */
    private final List<T> mDatas;

    public BaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public abstract int getLayoutID();

    public abstract void onBinderItemHolder(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutID(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBinderItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * 替换全部数据
     */
    public void setDataList(List<T> list) {
        // Copying first keeps the new items when the caller passes getDatas() itself, which
        // clear() would otherwise empty before addAll runs.
        List<T> copy = new ArrayList<>(list);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addAll(List<T> list) {
        // Taken before appending: with 20 items and a page of 10, rows 20 to 29 are announced as
        // inserted.
        int start = mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    protected void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
