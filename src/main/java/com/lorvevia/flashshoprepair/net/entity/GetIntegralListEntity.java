/*
 * Mutable holder for one integral history line: title, integral amount and creation time, all
 * Strings.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 积分明细
 */
public class GetIntegralListEntity {

    private String title;
    /**
     * A String, so summing lines needs a parse per entry that throws on null or non-numeric text.
     */
    private String integral;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
