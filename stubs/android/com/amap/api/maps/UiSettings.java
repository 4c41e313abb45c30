package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's UiSettings: the map's own controls, which this plain view
 * does not draw.
 */
public class UiSettings {

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
