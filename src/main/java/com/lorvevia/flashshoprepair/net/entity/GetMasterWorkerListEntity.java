/*
 * Holds one row of the nearby-worker list, filled by Gson matching each JSON key to the field of
 * the same name. Unlike the detail type it is not Serializable, so it cannot be put whole into an
 * Intent extra the way that type can.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 附近师傅
 */
public class GetMasterWorkerListEntity {

    private String id;
    private String picture;
    private String name;
    private String volume;
    private String star;
    private String average_score;
    /**
     * Here evaluate is a single String, whereas the detail type's evaluate is a list of
     * EvaluateBean; renaming either field changes which JSON key it binds to.
     */
    private String evaluate;
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getAverage_score() {
        return average_score;
    }

    public void setAverage_score(String average_score) {
        this.average_score = average_score;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
