/*
 * Holder for one province, city or district entry, exposing its id and name through getters.
 */
package com.lorvevia.flashshoprepair.util.customview.areaview;

/**
 * 省、市、区县的一项
 */
public class Area {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
