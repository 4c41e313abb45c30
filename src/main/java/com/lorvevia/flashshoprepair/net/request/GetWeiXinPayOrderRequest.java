/*
 * Adds a user id, token and money amount to the five common values. The amount is a String stored
 * unchanged, so the caller sets its decimal format, not this class.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetWeiXinPayOrderRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String money;

    public GetWeiXinPayOrderRequest(String app_key, String timestamp,
                                String sign, String version, String client,
                                String user_id,
                                String token,
                                String money) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.money = money;
    }
}
