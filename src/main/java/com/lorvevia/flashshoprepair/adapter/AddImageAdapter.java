/*
 * Shows a grid of image URLs, optionally followed by one extra cell that acts as an add button.
 * getCount decides whether that extra cell exists, and getView uses the same count to put it last,
 * so the two must change together. Both kinds of cell report taps through one
 * OnAddImageClickListener: onAdd for the add cell and onItemClick for a picture, each with its
 * position. The URL list is kept by reference, so the caller's edits show once the grid is
 * refreshed.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;

import java.util.List;

public class AddImageAdapter extends CustomBaseAdapter {

    Context mContext;
    /**
     * Same list object the caller passed in and handed to the base adapter; it is not copied here.
     */
    private List<String> urls;
    /**
     * When false, every cell is a picture and no add cell is ever shown.
     */
    boolean isNeedAdd;
    OnAddImageClickListener onAddImageClickListener;

    public AddImageAdapter(Context context, List urls, boolean isNeedAdd) {
        super(context,urls);
        mContext = context;
        this.urls = urls;
        this.isNeedAdd = isNeedAdd;
    }

    @Override
    public int getCount() {
        int count;
        if (!isNeedAdd) { // 不需要添加按钮
            count = urls.size();
        }else { // 需要添加按钮
            count = urls.size();
            // The add cell appears only while there are fewer than nine images: 3 URLs give a
            // count of 4, and 9 URLs give 9 with no add cell.
            if (count <= 8 ) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * The listener may stay null; every click handler checks it and then does nothing.
     */
    public void setOnAddImageClickListener(OnAddImageClickListener onAddImageClickListener) {
        this.onAddImageClickListener = onAddImageClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_image, null);
            holder = new ViewHolder();
            holder.ivAddImg = convertView.findViewById(R.id.iv_add_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isNeedAdd) {
            int urlsSize = urls.size();
            int j ;
            // With nine URLs there is no add cell, so j is set past the last index and never
            // matches a position.
            if(urlsSize == 9) {  // 最大数量
                j = 9;
            } else {
                // The add cell is the last position; with 3 URLs getCount is 4 and j is 3.
                j = getCount() - 1;
            }
            if (position == j && urlsSize != 9) { // 最后添加按钮位置
                if (position == j  &&  urlsSize != 9) {
                    // A recycled image cell drops its picture, so only the add icon shows.
                    Glide.clear(holder.ivAddImg);
                    holder.ivAddImg.setImageDrawable(null);
                    holder.ivAddImg.setBackgroundResource(R.mipmap.add_icon_01);

                    holder.ivAddImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onAddImageClickListener != null) {
                                onAddImageClickListener.onAdd(view,position);
                            }
                        }
                    });
                }
            }else {
                if (!CommonUtils.isNull(urls)) {
                    String url = CommonUtils.formatNull(urls.get(position));
                    // A recycled add cell drops the add icon behind the picture.
                    holder.ivAddImg.setBackgroundResource(0);
                    ImgLoaderUtils.displayImage(url,holder.ivAddImg);
                    // Listeners are set on every bind, so a recycled view reports this call's
                    // position, not the one it first held.
                    holder.ivAddImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onAddImageClickListener != null) {
                                onAddImageClickListener.onItemClick(view,position);
                            }
                        }
                    });
                }
            }
        }else { //　不显示添加按钮
            // Without the add cell, each position maps straight to a URL index.
            String url = CommonUtils.formatNull(urls.get(position));
            ImgLoaderUtils.displayImage(url,holder.ivAddImg);
            holder.ivAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAddImageClickListener != null) {
                        onAddImageClickListener.onItemClick(view,position);
                    }
                }
            });
        }

        return convertView;
    }



    /**
     * Callbacks for the grid; position is the tapped cell, which for onAdd equals the current
     * number of URLs.
     */
    public interface OnAddImageClickListener {
        void onAdd(View view, int position);
        void onItemClick(View view, int postion);
    }

    static class ViewHolder {
        ImageView ivAddImg;
    }
}
