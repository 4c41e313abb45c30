/*
 * Mutable holder for one after-sales feedback record: create_time, demand, cost and offer, contact
 * fields, a title, word text, a url_set string and the feedback text. Every field is a String and
 * every accessor is a plain get or set, so no parsing, defaults or checks happen here.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 售后反馈详情
 */
public class AfterSalesFeedbackEntity {

    private String create_time;
    private String demand;
    /**
     * cost and offer are Strings, so any arithmetic needs an explicit parse, and the caller must
     * handle null or non-numeric text.
     */
    private String cost;
    private String offer;
    private String name;
    private String phone;
    /**
     * spare_phone is set independently of phone; either is null when never set.
     */
    private String spare_phone;
    private String location;
    private String title;
    private String word;
    /**
     * url_set is one String, not a list; splitting it is up to the reader.
     */
    private String url_set;
    private String after_sales_feedback;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getUrl_set() {
        return url_set;
    }

    public void setUrl_set(String url_set) {
        this.url_set = url_set;
    }

    public String getAfter_sales_feedback() {
        return after_sales_feedback;
    }

    public void setAfter_sales_feedback(String after_sales_feedback) {
        this.after_sales_feedback = after_sales_feedback;
    }
}
