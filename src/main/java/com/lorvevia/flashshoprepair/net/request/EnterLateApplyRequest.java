/*
 * Adds a user id, token, late id, order and type to the five common values. In the constructor
 * late_id comes before order, and all ten parameters are Strings stored without checks.
 */
package com.lorvevia.flashshoprepair.net.request;

public class EnterLateApplyRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String late_id;
    private String order;
    private String type;

    public EnterLateApplyRequest(String app_key, String timestamp,
                                 String sign, String version, String client,
                                 String user_id,
                                 String token,
                                 String late_id,
                                 String order,
                                 String type) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.late_id = late_id;
        this.order = order;
        this.type = type;
    }
}
