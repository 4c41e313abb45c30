/*
 * Carries a new repair order: address text, coordinates, area, contact name, main and spare phone
 * and the demand text, along with user id, token and the five common fields.
 */
package com.lorvevia.flashshoprepair.net.request;

public class ReleaseOrderRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String location;
    private String latitude;
    private String longitude;
    private String area;
    private String name;
    private String phone;
    private String spare_phone;
    private String demand;

    /**
     * All ten extra parameters are strings, so a swapped argument, such as phone with spare_phone,
     * compiles without warning.
     */
    public ReleaseOrderRequest(String app_key, String timestamp, String sign, String version, String client,
                               String user_id, String token, String location, String latitude, String longitude,
                               String area, String name, String phone, String spare_phone, String demand) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.area = area;
        this.name = name;
        this.phone = phone;
        this.spare_phone = spare_phone;
        this.demand = demand;
    }
}
