/*
 * Carries one worker offered for an order: profile values like those in the detail type plus
 * offer, which the detail type lacks. It is Serializable, so a selected row can be handed to
 * another screen whole through Java serialization, provided every field stays a serializable type.
 * All values, offer and distance included, are Strings kept exactly as the server sends them. Any
 * arithmetic or comparison on them needs parsing and a plan for null.
 */
package com.lorvevia.flashshoprepair.net.entity;

import java.io.Serializable;

/**
 * 订单可选师傅
 */
public class GetOrderMasterWorkerListEntity implements Serializable {

    /**
     * Gson binds it from the master_worker_id key, the same key the detail type reads.
     */
    private String master_worker_id;
    private String picture;
    private String name;
    private String volume;
    private String to_door_score;
    private String star;
    /**
     * Held as a String; comparing offers between workers, for example to pick the lowest, must
     * parse it, since in string order "100" comes before "99".
     */
    private String offer;
    private String distance;
    /**
     * Kept in full here; any masking for display is left to the caller.
     */
    private String phone;
    private String word_num;
    private String sex;
    private String age;
    private String working_hours;
    private String skill;

    public String getMaster_worker_id() {
        return master_worker_id;
    }

    public void setMaster_worker_id(String master_worker_id) {
        this.master_worker_id = master_worker_id;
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

    public String getTo_door_score() {
        return to_door_score;
    }

    public void setTo_door_score(String to_door_score) {
        this.to_door_score = to_door_score;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWord_num() {
        return word_num;
    }

    public void setWord_num(String word_num) {
        this.word_num = word_num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWorking_hours() {
        return working_hours;
    }

    public void setWorking_hours(String working_hours) {
        this.working_hours = working_hours;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
