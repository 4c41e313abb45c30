/*
 * Reports province, city and area as three strings, with user id, token and the five common fields
 * forwarded to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class SendNowCityRequest extends BaseRequest {
    private String user_id;
    private String token;
    /**
     * Each level is kept in its own field; none is combined or checked.
     */
    private String province;
    private String city;
    private String area;

    public SendNowCityRequest(String app_key, String timestamp, String sign, String version, String client, String user_id,
                              String token, String province, String city, String area) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.province = province;
        this.city = city;
        this.area = area;
    }
}
