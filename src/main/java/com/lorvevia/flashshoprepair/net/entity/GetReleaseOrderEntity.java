/*
 * Holds one order's details, filled by Gson from JSON by field name. Text values such as cost,
 * offer, official_price and end_price_time remain Strings. enter_to_door, late_status and payment
 * are ints that read 0 whenever the key is absent or null. Screens branching on those ints must
 * therefore treat 0 as both a possible state and the missing-data value.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 订单详情
 */
public class GetReleaseOrderEntity {

    private String order;
    private String create_time;
    private String cost;
    private String offer;
    private String name;
    private String phone;
    private String spare_phone;
    private String location;
    /**
     * Latitude and longitude stay Strings, so map or distance code needs Double.parseDouble. That
     * throws NumberFormatException on empty or malformed text and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    private String demand;
    /**
     * Kept as sent; comparing it with the current time requires parsing it in whatever format the
     * server uses.
     */
    private String end_price_time;
    /**
     * official_message and official_price come as separate Strings; nothing here ties them
     * together or checks that either is present.
     */
    private String official_message;
    private String official_price;
    private int enter_to_door;
    private int late_status;
    private int payment;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSpare_phone() {
        return spare_phone;
    }

    public void setSpare_phone(String spare_phone) {
        this.spare_phone = spare_phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getEnd_price_time() {
        return end_price_time;
    }

    public void setEnd_price_time(String end_price_time) {
        this.end_price_time = end_price_time;
    }

    public String getOfficial_message() {
        return official_message;
    }

    public void setOfficial_message(String official_message) {
        this.official_message = official_message;
    }

    public String getOfficial_price() {
        return official_price;
    }

    public void setOfficial_price(String official_price) {
        this.official_price = official_price;
    }

    public int getEnter_to_door() {
        return enter_to_door;
    }

    public void setEnter_to_door(int enter_to_door) {
        this.enter_to_door = enter_to_door;
    }

    public int getLate_status() {
        return late_status;
    }

    public void setLate_status(int late_status) {
        this.late_status = late_status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
