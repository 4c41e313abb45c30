/*
 * Payload of HttpApi.getTopNotice, which is posted with a Province value; holds the notice text in
 * action and an int create_time.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 获取顶部公告
 */
public class GetTopNoticeEntity {

    /**
     * action : 羚晨升温，新的冷空
     * create_time : 1561104001
     */

    private String action;
    /**
     * As an int, create_time holds values up to 2147483647, and the sample 1561104001 fits.
     */
    private int create_time;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
