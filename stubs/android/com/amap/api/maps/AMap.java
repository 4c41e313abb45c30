package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's AMap (the map renderer is not rebuilt): it keeps the camera
 * position and the markers. A camera move is reported to the camera listener on the main thread,
 * as onCameraChange and then onCameraChangeFinish; MapView reports drags and taps through it.
 */
public class AMap {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = update.position;
        cameraPosition = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                    onCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The point dx, dy pixels away from the camera target (256-pixel tiles at the camera zoom). */
    LatLng offset(float dx, float dy) {
        LatLng target = cameraPosition.target;
        double degrees = 360 / (256 * Math.pow(2, cameraPosition.zoom));
        return new LatLng(target.latitude - dy * degrees * Math.cos(Math.toRadians(target.latitude)),
                target.longitude + dx * degrees);
    }

    /** A drag moved the map by dx, dy pixels; finished when the finger is lifted. */
    void drag(float dx, float dy, boolean finished) {
        cameraPosition = new CameraPosition(offset(-dx, -dy), cameraPosition.zoom);
        if (onCameraChangeListener != null) {
            if (finished) {
                onCameraChangeListener.onCameraChangeFinish(cameraPosition);
            } else {
                onCameraChangeListener.onCameraChange(cameraPosition);
            }
        }
    }

    /** A tap dx, dy pixels away from the map centre. */
    void click(float dx, float dy) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(offset(dx, dy));
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }
}
