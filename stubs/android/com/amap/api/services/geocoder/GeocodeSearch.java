package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch (the search server is not reachable): reverse
 * geocoding names a point by the nearest place of the stand-in's places list within the query
 * radius. The result reaches the listener on the main thread with code 1000.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        List<PoiItem> near = Places.near(query.getPoint(), query.getRadius());
        String address = null;
        if (!near.isEmpty()) {
            PoiItem place = near.get(0);
            address = place.getProvinceName() + place.getCityName() + place.getAdName()
                    + place.getSnippet() + place.getTitle();
        }
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
