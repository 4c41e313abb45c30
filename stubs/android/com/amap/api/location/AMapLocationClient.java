package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient. The position is the device's: it comes
 * from the system property "amap.location", given as
 * "latitude,longitude,city,district,address"; by default a point in 深圳市南山区. Once
 * started, the client reports it to its listener on the main thread, again every interval unless
 * the option asks for a single fix, until it is stopped.
 */
public class AMapLocationClient {

    public static final String PROPERTY = "amap.location";
    public static final String DEFAULT_POSITION = "22.5405,113.9346,深圳市,南山区,广东省深圳市南山区明德路88号明德大厦";


    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    private AMapLocation currentLocation() {
        String value = System.getProperty(PROPERTY, DEFAULT_POSITION);
        String[] parts = value.split(",", 5);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        if (option.needAddress) {
            location.city = parts[2];
            location.district = parts[3];
            location.address = parts[4];
        }
        return location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
