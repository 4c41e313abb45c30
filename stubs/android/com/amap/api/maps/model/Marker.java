package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's Marker: a marker AMap.addMarker put on the map.
 */
public class Marker {

    private LatLng position;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
