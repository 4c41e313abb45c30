/*
 * Callback for a tap on a banner page, given the tapped image's index in the list.
 */
package com.lorvevia.flashshoprepair.util.customview.banner.listener;

/**
 * 轮播图点击
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
