/*
 * Adds a user id, token and order to the five common values. The constructor stores each one
 * unchanged, with no check for empty or null strings.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetReleaseOrderRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String order;

    public GetReleaseOrderRequest(String app_key, String timestamp,
                                  String sign, String version, String client,
                                  String user_id,
                                  String token,
                                  String order) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.order = order;
    }
}
