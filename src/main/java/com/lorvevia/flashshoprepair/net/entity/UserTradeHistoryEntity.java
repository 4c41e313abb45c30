/*
 * Holds one transaction row with title, money and create_time, all Strings. Totals across rows
 * require parsing money, and any sign or symbol it carries must be handled at that point.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 交易明细
 */
public class UserTradeHistoryEntity {

    private String title;
    private String money;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
