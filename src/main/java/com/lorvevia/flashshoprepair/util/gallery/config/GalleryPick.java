/*
 * Keeps one process-wide picker config and opens the picker screen. setGalleryConfig has to come
 * before open, because the Intent carries no settings and open calls the config's callback right
 * away.
 */
package com.lorvevia.flashshoprepair.util.gallery.config;

import android.app.Activity;
import android.content.Intent;

import com.lorvevia.flashshoprepair.util.gallery.activity.GalleryPickActivity;

/**
 * 打开图片选择器；选择器从这里取配置
 */
public class GalleryPick {

    private static final GalleryPick galleryPick = new GalleryPick();

    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return galleryPick;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public void open(Activity activity) {
        // Fires onStart before the screen starts. With no config or no callback set, this throws
        // NullPointerException.
        galleryConfig.getIHandlerCallBack().onStart();
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
