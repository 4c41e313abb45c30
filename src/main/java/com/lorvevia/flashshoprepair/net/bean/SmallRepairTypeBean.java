/*
 * Mutable holder for one repair subcategory with id, name and int status.
 */
package com.lorvevia.flashshoprepair.net.bean;

/**
 * 维修小类
 */
public class SmallRepairTypeBean {

    private String id;
    private String name;
    /**
     * Unset status reads as 0, as in BigRepairTypeBean.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
