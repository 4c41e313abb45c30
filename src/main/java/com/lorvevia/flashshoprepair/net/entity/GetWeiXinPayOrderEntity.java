/*
 * Wraps only the order_weixin payload, reusing PayEntity.OrderWeixinBean so its package key
 * mapping is shared.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 获取微信充值订单
 */
public class GetWeiXinPayOrderEntity {

    private PayEntity.OrderWeixinBean order_weixin;

    public PayEntity.OrderWeixinBean getOrder_weixin() {
        return order_weixin;
    }

    public void setOrder_weixin(PayEntity.OrderWeixinBean order_weixin) {
        this.order_weixin = order_weixin;
    }
}
