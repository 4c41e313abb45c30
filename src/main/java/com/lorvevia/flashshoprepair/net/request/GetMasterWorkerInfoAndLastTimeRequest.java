/*
 * Adds a user id, token, order, latitude and longitude to the five common values, and the
 * constructor stores each one unchanged. Latitude comes before longitude in the parameter list,
 * and both are Strings, so passing them reversed compiles and is kept as given.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetMasterWorkerInfoAndLastTimeRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String order;
    private String latitude;
    private String longitude;

    public GetMasterWorkerInfoAndLastTimeRequest(String app_key, String timestamp,
                                                 String sign, String version, String client,
                                                 String user_id,
                                                 String token,
                                                 String order,
                                                 String latitude,
                                                 String longitude) {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
