/*
 * Carries the data for booking a worker on an order, on top of the five common values. It holds
 * the user id and token, the worker id, the order, a contact name with a main and a spare phone,
 * latitude, longitude and a location text, and a start and end time. The constructor stores each
 * argument unchanged. Nothing is checked, parsed or defaulted, so an empty or null string is kept
 * as given.
 */
package com.lorvevia.flashshoprepair.net.request;

public class BespeakMasterWorkerRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String master_worker_id;
    private String order;
    private String name;
    private String phone;
    private String spare_phone;
    private String latitude;
    private String longitude;
    private String location;
    private String start_time;
    private String end_time;

    /**
     * Takes seventeen String parameters: the five common ones in BaseRequest's order, then the
     * twelve own fields in declaration order. Because every type is String, swapping latitude with
     * longitude, or start_time with end_time, still compiles.
     */
    public BespeakMasterWorkerRequest(String app_key, String timestamp,
                                      String sign, String version, String client,
                                      String user_id,
                                      String token,
                                      String master_worker_id,
                                      String order,
                                      String name,
                                      String phone,
                                      String spare_phone,
                                      String latitude,
                                      String longitude,
                                      String location,
                                      String start_time,
                                      String end_time) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.master_worker_id = master_worker_id;
        this.order = order;
        this.name = name;
        this.phone = phone;
        this.spare_phone = spare_phone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}
