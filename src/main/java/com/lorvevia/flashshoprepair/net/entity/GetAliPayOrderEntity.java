/*
 * Wraps a single order_zhifubao string behind a plain getter and setter; nothing here parses or
 * checks it.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 获取支付宝充值订单
 */
public class GetAliPayOrderEntity {

    private String order_zhifubao;

    public String getOrder_zhifubao() {
        return order_zhifubao;
    }

    public void setOrder_zhifubao(String order_zhifubao) {
        this.order_zhifubao = order_zhifubao;
    }
}
