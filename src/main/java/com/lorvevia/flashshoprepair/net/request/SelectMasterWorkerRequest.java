/*
 * Links a chosen master worker id to an order, with user id, token and the five common fields
 * forwarded to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class SelectMasterWorkerRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String master_worker_id;
    private String order;

    /**
     * The worker id comes before the order in the parameter list, and both are strings.
     */
    public SelectMasterWorkerRequest(String app_key, String timestamp, String sign, String version, String client,
                                     String user_id, String token, String master_worker_id, String order) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.master_worker_id = master_worker_id;
        this.order = order;
    }
}
