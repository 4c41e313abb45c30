/*
 * Payload of the BaseResult from HttpApi.getIntegral, holding a single int integral value with no
 * validation.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 我的积分
 */
public class GetIntegralEntity {
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
