/*
 * Payload of HttpApi.getLiquidatedDamages, which is requested with an order identifier; carries
 * two double amounts through plain getters and setters.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 滞纳金信息
 */
public class GetLiquidatedDamagesEntity {

    /**
     * LiquidatedDamages : 10.00
     * refund : 132.05
     */

    private double LiquidatedDamages;
    /**
     * Being a double, an amount such as 132.05 is held in binary floating point and may not be
     * exact.
     */
    private double refund;

    public double getLiquidatedDamages() {
        return LiquidatedDamages;
    }

    public void setLiquidatedDamages(double LiquidatedDamages) {
        this.LiquidatedDamages = LiquidatedDamages;
    }

    public double getRefund() {
        return refund;
    }

    public void setRefund(double refund) {
        this.refund = refund;
    }
}
