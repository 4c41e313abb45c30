/*
 * Holds user id, token, type and page, the page included as a string, alongside the five common
 * fields forwarded to the base request constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class InformationRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String type;
    private String page;

    public InformationRequest(String app_key, String timestamp, String sign, String version, String client, String user_id, String token, String type, String page) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.type = type;
        this.page = page;
    }
}
