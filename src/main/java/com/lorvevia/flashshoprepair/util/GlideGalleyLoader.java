/*
 * Adapts Glide to the gallery's ImageLoader interface, loading picked images from local files and
 * clearing Glide's memory cache on request.
 */
package com.lorvevia.flashshoprepair.util;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.util.gallery.inter.ImageLoader;
import com.lorvevia.flashshoprepair.util.gallery.widget.GalleryImageView;

import java.io.File;

/**
 * 图片选择器用的 Glide 加载器
 */
public class GlideGalleyLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView,
                             int width, int height) {
        // The path is opened as a local file; override decodes at the cell's width and height, and
        // centerCrop fills that size without stretching.
        Glide.with(context)
                .load(new File(path))
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .override(width, height)
                .into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {
        // Goes through the application-wide Glide instance.
        Glide.get(BaseApplication.getApplication()).clearMemory();
    }
}
