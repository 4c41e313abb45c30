/*
 * Mutable holder for one top-level repair category: id, name, two image strings and an int status,
 * each behind a plain getter and setter with no validation.
 */
package com.lorvevia.flashshoprepair.net.bean;

/**
 * 维修大类
 */
public class BigRepairTypeBean {

    private String id;
    private String name;
    private String image;
    private String image_red;
    /**
     * Primitive int, so an unset status reads as 0 and cannot be told apart from an explicit 0.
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_red() {
        return image_red;
    }

    public void setImage_red(String image_red) {
        this.image_red = image_red;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
