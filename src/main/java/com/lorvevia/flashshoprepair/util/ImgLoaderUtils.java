/*
 * Loads a URL into an ImageView with Glide, choosing the placeholder and error image by whether
 * the view shows an avatar.
 */
package com.lorvevia.flashshoprepair.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvevia.flashshoprepair.R;

/**
 * 网络、本地图片加载（Glide）
 */
public class ImgLoaderUtils {

    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, false);
    }

    /**
     * @param isAvatar 头像：占位图用默认头像，且不做渐显动画（圆形头像控件不支持）
     */
    public static void displayImage(String url, ImageView imageView, boolean isAvatar) {
        // The chosen image serves as both placeholder and error image, so a failed load looks the
        // same as a pending one.
        int placeholder = isAvatar ? R.mipmap.me_icon_01 : R.mipmap.ic_launcher;
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .into(imageView);
    }
}
