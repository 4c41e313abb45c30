/*
 * Holds one of the user's coupons. money is a String but limit_money is an int, so comparing the
 * two needs money parsed first. limit_money also reads 0 both when the key is absent and when the
 * server sends 0.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 我的优惠券
 */
public class GetUserCouponEntity {

    private String user_coupon_id;
    private String money;
    private String name;
    private String ps;
    /**
     * start_time and end_time stay as sent; deciding whether a coupon is current means parsing
     * both in the server's format.
     */
    private String start_time;
    private String end_time;
    private int limit_money;

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getLimit_money() {
        return limit_money;
    }

    public void setLimit_money(int limit_money) {
        this.limit_money = limit_money;
    }
}
