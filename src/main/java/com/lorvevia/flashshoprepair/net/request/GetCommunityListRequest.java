/*
 * Adds a user id, token, type, latitude, longitude and page to the five common values. The
 * coordinates and the page number are Strings, so the caller does the formatting, for example a
 * page of "1" rather than the int 1. Nothing checks their range.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetCommunityListRequest extends BaseRequest{
    private String user_id;
    private String token;
    private String type;
    private String latitude;
    private String longitude;
    private String page;

    public GetCommunityListRequest(String app_key, String timestamp,
                                   String sign, String version, String client,
                                   String user_id,
                                   String token,
                                   String type,
                                   String latitude,
                                   String longitude,
                                   String page)
    {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.page = page;
    }
}
