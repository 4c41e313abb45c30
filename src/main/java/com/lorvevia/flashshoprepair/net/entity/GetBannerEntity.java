/*
 * Holds one banner url string behind a plain getter and setter.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 轮播图
 */
public class GetBannerEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
