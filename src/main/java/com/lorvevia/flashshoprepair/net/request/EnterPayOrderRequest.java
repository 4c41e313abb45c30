/*
 * Adds a user id, token, order and pay password to the five common values. The constructor keeps
 * the password as the plain String it is given, and nothing here reads it back.
 */
package com.lorvevia.flashshoprepair.net.request;

public class EnterPayOrderRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String order;
    private String pay_password;


    public EnterPayOrderRequest(String app_key, String timestamp,
                                String sign, String version, String client,
                                String user_id,
                                String token,
                                String order,
                                String pay_password)
    {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.pay_password = pay_password;
    }
}
