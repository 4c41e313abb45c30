/*
 * Payload of HttpApi.getPayPaidCountdown: one int, pay_paid_countdown_time, with plain accessors
 * and no range check.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 获取支付尾款倒计时
 */
public class GetPayPaidCountdownEntity {
    /**
     * Left unset, this field is 0, as for any Java int field.
     */
    private int pay_paid_countdown_time;

    public int getPay_paid_countdown_time() {
        return pay_paid_countdown_time;
    }

    public void setPay_paid_countdown_time(int pay_paid_countdown_time) {
        this.pay_paid_countdown_time = pay_paid_countdown_time;
    }
}
