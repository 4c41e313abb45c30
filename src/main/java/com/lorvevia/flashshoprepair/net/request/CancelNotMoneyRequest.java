/*
 * Adds a user id, token, order and order status to the five common values, and the constructor
 * stores each one unchanged. All nine parameters are Strings, so the type does not limit the
 * status to any set of values.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CancelNotMoneyRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String order;
    private String order_status;


    public CancelNotMoneyRequest(String app_key, String timestamp,
                                      String sign, String version, String client,
                                      String user_id,
                                      String token,
                                      String order,
                                      String order_status)
    {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.order_status = order_status;

    }
}
