/*
 * Sends user id and token alongside the five common fields passed to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class UserLogoutRequest extends BaseRequest {
    private String user_id;
    private String token;

    public UserLogoutRequest(String app_key, String timestamp, String sign, String version, String client, String user_id, String token) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
    }
}
