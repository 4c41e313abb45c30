/*
 * Runs a separate AMap location singleton that behaves like MapEngine but keeps its own static
 * client and instance, so it can be started and torn down without touching the other engine. The
 * constructor builds and configures the client. startLocation registers this object as listener
 * and starts it, and each fix is routed through onLocationChanged to the one callback set by
 * setOnLocationListener. stopLocation destroys the client and clears the instance, so a later
 * getInstance builds a fresh client with no callback.
 */
package com.lorvevia.flashshoprepair.util.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.lorvevia.flashshoprepair.base.BaseApplication;

public class MapEngineForMain implements AMapLocationListener {
    //声明AMapLocationClient类对象
    private static AMapLocationClient mlocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    public static MapEngineForMain getInstance() {
        if (instance == null) {
            instance = new MapEngineForMain();
        }
        return instance;
    }

    /**
     * time only applies when this call creates the instance; an existing instance keeps the
     * interval it was built with.
     */
    public static MapEngineForMain getInstance(int time) {
        if (instance == null) {
            instance = new MapEngineForMain(time);
        }
        return instance;
    }

    /**
     * Lazily creates the engine, so updates begin even without a callback, and they are ignored
     * until one is set.
     */
    public static void startLocation() {
        getInstance().start();
    }


    /**
     * Full teardown: the client is destroyed and both statics are cleared, so the next access
     * rebuilds the client and loses the old listener.
     */
    public static void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        instance = null;
    }

    private OnLocationListener callback;
    private static MapEngineForMain instance;
    private LatLng latLng;

    public LatLng getLatLng() {
        return latLng;
    }

    //经纬度
    private double lat = 0.00;
    private double lng = 0.00;
    //地址
    private String addrStr = "";

    /**
     * Error code 0 caches the fix for getLatLng and fires both success callbacks. Any other code
     * is passed on, a null location becomes -1, and exceptions are printed instead of thrown.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {



        try {
            if (callback != null) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        lat = aMapLocation.getLatitude();
                        lng = aMapLocation.getLongitude();
                        addrStr = aMapLocation.getAddress();
                        latLng = new LatLng(lat, lng);
                        callback.onLocationSuccess(latLng);
                        callback.onLocationSuccess2(aMapLocation);
                    } else {
                        callback.onLocationError(aMapLocation.getErrorCode());
                    }
                } else {
                    callback.onLocationError(-1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Milliseconds between fixes, read by initLoc, so the int constructor sets it before calling
     * initLoc.
     */
    private int intervalTime = 1000;

    private void start() {
        if (mlocationClient != null) {
            mlocationClient.setLocationListener(this);
            mlocationClient.startLocation();
        }
    }

    /**
     * Only pauses the client; the instance and listener remain for a later startLocation.
     */
    public void stop() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    private MapEngineForMain() {
        mlocationClient = new AMapLocationClient(BaseApplication.getApplication());
        initLoc();
        mlocationClient.setLocationOption(mLocationOption);
    }

    private MapEngineForMain(int time) {
        mlocationClient = new AMapLocationClient(BaseApplication.getApplication());
        intervalTime = time;
        initLoc();
        mlocationClient.setLocationOption(mLocationOption);
    }

    private void initLoc() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(intervalTime);
        //启动定位
        mlocationClient.startLocation();
    }

    public interface OnLocationListener {
        void onLocationSuccess(LatLng latLng);

        void onLocationSuccess2(AMapLocation amapLocation);

        void onLocationError(int errorCode);
    }


    /**
     * Replaces any previous listener and may create the engine as a side effect.
     */
    public static void setOnLocationListener(OnLocationListener listener) {
        getInstance().callback = listener;
    }
}
