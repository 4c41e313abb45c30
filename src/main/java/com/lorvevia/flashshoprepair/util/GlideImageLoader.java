/*
 * Lets the banner's ImageLoader load each path into its ImageView through Glide, with no
 * placeholder, error image or resizing.
 */
package com.lorvevia.flashshoprepair.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvevia.flashshoprepair.util.customview.banner.loader.ImageLoader;

/**
 * 轮播图用 Glide 加载网络图片
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
