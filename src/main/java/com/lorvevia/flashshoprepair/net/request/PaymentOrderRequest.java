/*
 * Holds payment data for an order: user id, token, order, pay type, coupon id and amount as
 * strings, plus the five common fields forwarded to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class PaymentOrderRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String order;
    private String pay_type;
    /**
     * Stored exactly as passed, null included; nothing here checks it.
     */
    private String coupon_id;
    private String money;

    public PaymentOrderRequest(String app_key, String timestamp, String sign, String version, String client,
                               String user_id, String token, String order, String pay_type, String coupon_id, String money) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.pay_type = pay_type;
        this.coupon_id = coupon_id;
        this.money = money;
    }
}
