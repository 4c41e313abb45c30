package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation: one position fix with its address, as
 * AMapLocationClient reports it.
 */
public class AMapLocation extends Location {

    /** 定位类型：GPS */
    public static final int LOCATION_TYPE_GPS = 1;

    int errorCode;
    int locationType;
    String city;
    String district;
    String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 表示定位成功 */
    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
