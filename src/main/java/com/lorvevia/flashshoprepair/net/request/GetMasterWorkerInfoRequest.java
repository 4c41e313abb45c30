/*
 * Carries a worker id with latitude and longitude on top of the five common values, with no user
 * id or token. All eight constructor parameters are Strings stored unchanged.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetMasterWorkerInfoRequest extends BaseRequest{
    private String master_worker_id;
    private String latitude;
    private String longitude;

    public GetMasterWorkerInfoRequest(String app_key, String timestamp,
                                         String sign, String version, String client,
                                         String master_worker_id,
                                         String latitude,
                                         String longitude) {
        super(app_key, timestamp, sign, version, client);


        this.master_worker_id = master_worker_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
