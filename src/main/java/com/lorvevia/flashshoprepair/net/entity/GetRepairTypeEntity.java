/*
 * Holds one repair type with two image fields, image and image_red, each bound by Gson to its
 * same-named JSON key. Which image applies in which state is decided by the caller; this type only
 * stores both Strings, null if absent.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 维修类型
 */
public class GetRepairTypeEntity {

    private String id;
    private String name;
    private String image;
    private String image_red;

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
}
