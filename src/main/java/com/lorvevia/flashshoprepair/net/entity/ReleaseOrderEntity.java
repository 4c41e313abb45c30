/*
 * Holds only the order key returned after publishing an order; it stays null if the reply omits
 * it.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 发布订单
 */
public class ReleaseOrderEntity {

    private String order;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
