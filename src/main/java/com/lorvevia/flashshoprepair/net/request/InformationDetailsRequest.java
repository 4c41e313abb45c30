/*
 * Carries the user id, token and item id for a details request, next to the five common fields it
 * hands to the base request constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class InformationDetailsRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String id;

    public InformationDetailsRequest(String app_key, String timestamp, String sign, String version, String client, String user_id, String token, String id) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.id = id;
    }
}
