/*
 * Adds a user id, token, order, latitude, longitude, type and page to the five common values, each
 * stored unchanged. With twelve String parameters, the constructor relies on position alone: order
 * first, then latitude and longitude, then type, then page. Any swap compiles and is kept as
 * given.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetOrderMasterWorkerListRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String order;
    private String latitude;
    private String longitude;
    private String type;
    private String page;


    public GetOrderMasterWorkerListRequest(String app_key, String timestamp,
                                           String sign, String version, String client,
                                           String user_id,
                                           String token,
                                           String order,
                                           String latitude,
                                           String longitude,
                                           String type,
                                           String page) {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.page = page;
    }
}
