/*
 * Describes one price change on an order as bound by Gson from JSON. money stays a String while
 * money_type and status are ints. For those two, a missing or null key leaves 0 rather than null,
 * which callers cannot tell apart from a real 0. It is Serializable, so an item can travel whole
 * through an Intent.
 */
package com.lorvevia.flashshoprepair.net.entity;

import java.io.Serializable;

/**
 * 价格变动
 */
public class GetPriceFluctuationEntity implements Serializable {

    private String id;
    private String order;
    private String money;
    private int money_type;
    private int status;
    private String master_worker_name;
    private String word;
    private String create_time;
    /**
     * url_set is one String, not a list; if it holds several entries, splitting them is the
     * caller's job.
     */
    private String url_set;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getMoney_type() {
        return money_type;
    }

    public void setMoney_type(int money_type) {
        this.money_type = money_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMaster_worker_name() {
        return master_worker_name;
    }

    public void setMaster_worker_name(String master_worker_name) {
        this.master_worker_name = master_worker_name;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUrl_set() {
        return url_set;
    }

    public void setUrl_set(String url_set) {
        this.url_set = url_set;
    }
}
