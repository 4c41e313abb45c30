package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's CameraPosition: the point the map looks at and its zoom level.
 */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
