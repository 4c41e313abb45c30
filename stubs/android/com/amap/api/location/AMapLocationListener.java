package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener (the device's position, see
 * AMapLocationClient).
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
