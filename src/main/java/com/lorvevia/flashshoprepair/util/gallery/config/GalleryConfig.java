/*
 * Keeps the image picker's settings in a Builder: chained setters fill it, build() wraps that same
 * Builder, and each getter reads its field directly. Since the Builder is kept rather than copied,
 * calls made through getBuilder() after build() change the config already in use, as the class
 * comment shows with maxSize.
 */
package com.lorvevia.flashshoprepair.util.gallery.config;

import com.lorvevia.flashshoprepair.util.gallery.inter.IHandlerCallBack;
import com.lorvevia.flashshoprepair.util.gallery.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的配置。取值都读自它的 Builder，所以 getBuilder().maxSize(n).build() 改的就是这份配置
 */
public class GalleryConfig {

    /**
     * Shared with whoever holds the Builder. Every getter reads through it, so no value is fixed
     * at build time.
     */
    private Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public ImageLoader getImageLoader() {
        return builder.imageLoader;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return builder.iHandlerCallBack;
    }

    public String getProvider() {
        return builder.provider;
    }

    /**
     * Hands out the Builder's own list, so adding to it changes the config. The list is empty by
     * default and is null only if pathList(null) was called.
     */
    public List<String> getPathList() {
        return builder.pathList;
    }

    public boolean isMultiSelect() {
        return builder.multiSelect;
    }

    public int getMaxSize() {
        return builder.maxSize;
    }

    public boolean isShowCamera() {
        return builder.isShowCamera;
    }

    public String getFilePath() {
        return builder.filePath;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private IHandlerCallBack iHandlerCallBack;
        private String provider;
        /**
         * Defaults when a setter is never called: an empty selection, single select with a limit
         * of 9, no crop at a 1:1 ratio and 500 x 500, and isShowCamera false.
         */
        private List<String> pathList = new ArrayList<>();
        private boolean multiSelect = false;
        private int maxSize = 9;
        private boolean isCrop = false;
        private float aspectRatioX = 1;
        private float aspectRatioY = 1;
        private int maxWidth = 500;
        private int maxHeight = 500;
        private boolean isShowCamera = false;
        private String filePath = "/FlashShopRepair/Pictures";

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        /**
         * @param provider FileProvider 的 authority，拍照时用
         */
        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        /**
         * @param pathList 已选图片，打开选择器时作为初始选中
         */
        public Builder pathList(List<String> pathList) {
            // Keeps the reference, not a copy, so later changes to the caller's list show in the
            // config.
            this.pathList = pathList;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * Sets maxSize even when multiSelect is false, so a later multiSelect(true) uses that
         * limit.
         */
        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * 裁剪设置（本选择器不裁剪，调用方都关闭）
         */
        public Builder crop(boolean isCrop) {
            this.isCrop = isCrop;
            return this;
        }

        public Builder crop(boolean isCrop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            this.isCrop = isCrop;
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            this.isShowCamera = isShowCamera;
            return this;
        }

        /**
         * @param filePath 拍照图片的存放目录，相对外部存储根目录
         */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Every call wraps this same Builder, so configs built from it share all values, and later
         * setter calls reach each of them.
         */
        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
