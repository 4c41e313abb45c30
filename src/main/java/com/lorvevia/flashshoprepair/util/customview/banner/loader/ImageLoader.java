/*
 * Strategy the banner calls to load the image at a path into each page's ImageView; subclasses
 * decide how.
 */
package com.lorvevia.flashshoprepair.util.customview.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载方式
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, String path, ImageView imageView);
}
