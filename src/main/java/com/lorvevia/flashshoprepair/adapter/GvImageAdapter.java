/*
 * Fills a grid with network images, one URL string per cell, loaded through ImgLoaderUtils. The
 * cell's ImageView is kept directly in the view tag instead of a holder object.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;

import java.util.List;

/**
 * 图片九宫格，每格一张网络图片
 */
public class GvImageAdapter extends CustomBaseAdapter {

    public GvImageAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivImage;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gv_image, null);
            ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            // The ImageView itself is the tag, so a recycled cell skips findViewById.
            convertView.setTag(ivImage);
        } else {
            ivImage = (ImageView) convertView.getTag();
        }
        // Every bind calls the loader with this position's URL, replacing whatever image the
        // recycled cell showed.
        ImgLoaderUtils.displayImage((String) getItem(position), ivImage);
        return convertView;
    }
}
