/*
 * Adds a user id, token and page to the five common values. The page is a String, so a caller
 * passes a value such as "1", and nothing here checks that it is a positive number.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetUserCouponRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String page;

    public GetUserCouponRequest(String app_key, String timestamp,
                                String sign, String version, String client,
                                String user_id,
                                String token,
                                String page) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.page = page;
    }
}
