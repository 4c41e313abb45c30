/*
 * Serializable contract that draws an image path into a GalleryImageView at a given width and
 * height, and clears the memory cache.
 */
package com.lorvevia.flashshoprepair.util.gallery.inter;

import android.app.Activity;
import android.content.Context;

import com.lorvevia.flashshoprepair.util.gallery.widget.GalleryImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView,
                      int width, int height);

    /**
     * 清除缓存
     */
    void clearMemoryCache();
}
