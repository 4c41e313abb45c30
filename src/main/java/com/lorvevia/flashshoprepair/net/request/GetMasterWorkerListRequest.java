/*
 * Adds a user id, token, area, latitude, longitude and page to the five common values. In the
 * constructor the area comes before the coordinates and the page comes last. All eleven parameters
 * are Strings, so the caller formats the numbers and nothing checks their range.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetMasterWorkerListRequest extends BaseRequest{
    private String user_id;
    private String token;
    private String area;
    private String latitude;
    private String longitude;
    private String page;

    public GetMasterWorkerListRequest(String app_key, String timestamp,
                                      String sign, String version, String client,
                                      String user_id,
                                      String token,
                                      String area,
                                      String latitude,
                                      String longitude,
                                      String page) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.area = area;
        this.latitude = latitude;
        this.longitude = longitude;
        this.page = page;
    }
}
