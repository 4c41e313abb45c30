/*
 * Adds a user id, token, type and pid to the five common values. The type comes before pid in the
 * constructor, and both are Strings kept as given, including empty or null.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetOpenCityRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String type;
    private String pid;

    public GetOpenCityRequest(String app_key, String timestamp,
                              String sign, String version, String client,
                              String user_id,
                              String token,
                              String type,
                              String pid) {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.type = type;
        this.pid = pid;
    }
}
