package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface InfoPresenter {
    /**
     * 获取广告轮播
     */
    void getBanner();

    /**
     * 获取头条通知
     */
    void getTopNotice();

    /**
     * 请求新闻网络接口
     * @param page
     */
    void initInfoData(int page,int listAdapterType,double latitude,double longitude);

    /**
     * 初始化定位权限
     */
    void initLocationPermissions(Activity activity);

    /**
     * @param location
     * @param latitude
     * @param longitude
     */
    void location(String location,double latitude,double longitude);
}
