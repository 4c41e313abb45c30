/*
 * Payload of HttpApi.remindBackstageQuotes, carrying one int, end_price_time.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 提醒后台报价
 */
public class RemindBackstageQuotesEntity {

    /**
     * end_price_time : 7
     */

    int end_price_time;

    /**
     * The field has no access modifier, so code in the same package can read it without this
     * getter.
     */
    public int getEnd_price_time() {
        return end_price_time;
    }

    public void setEnd_price_time(int end_price_time) {
        this.end_price_time = end_price_time;
    }
}
