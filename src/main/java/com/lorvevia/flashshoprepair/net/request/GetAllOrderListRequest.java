/*
 * Adds a user id, token and type to the five common values, all stored unchanged. The type is a
 * String, so any value the caller passes is kept, including empty or null.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetAllOrderListRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String type;

    public GetAllOrderListRequest(String app_key, String timestamp,
                                  String sign, String version, String client,
                                  String user_id,
                                  String token,
                                  String type) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.type = type;
    }
}
