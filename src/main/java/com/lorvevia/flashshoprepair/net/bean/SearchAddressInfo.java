/*
 * One address search result with public mutable fields, set by the constructor in parameter order;
 * latLonPoint is an AMap LatLonPoint and isChoose can be flipped directly on the instance.
 */
package com.lorvevia.flashshoprepair.net.bean;

import com.amap.api.services.core.LatLonPoint;

/**
 * 搜索地址信息
 */
public class SearchAddressInfo {

    public String title;
    public String addressName;
    public boolean isChoose;
    public LatLonPoint latLonPoint;
    public String detail;

    public SearchAddressInfo(String title, String addressName, boolean isChoose, LatLonPoint latLonPoint, String detail) {
        this.title = title;
        this.addressName = addressName;
        this.isChoose = isChoose;
        this.latLonPoint = latLonPoint;
        this.detail = detail;
    }
}
