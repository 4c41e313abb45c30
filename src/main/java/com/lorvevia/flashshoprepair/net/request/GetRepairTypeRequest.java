/*
 * Adds a user id, token and pid to the five common values, all stored unchanged. The pid is a
 * String like the rest, so the caller supplies it already formatted.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetRepairTypeRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String pid;

    public GetRepairTypeRequest(String app_key, String timestamp,
                                String sign, String version, String client,
                                String user_id,
                                String token,
                                String pid) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.pid = pid;
    }
}
