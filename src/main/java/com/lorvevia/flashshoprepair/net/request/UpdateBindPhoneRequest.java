/*
 * Carries a bound phone change: current phone, SMS code and type, and the new phone, with user id,
 * token and the five common fields for the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class UpdateBindPhoneRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String phone;
    private String sms_code;
    private String sms_type;
    /**
     * Distinct from phone; both are plain strings, so argument order matters.
     */
    private String new_phone;

    public UpdateBindPhoneRequest(String app_key, String timestamp, String sign, String version, String client,
                                  String user_id, String token, String phone, String sms_code, String sms_type, String new_phone) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.phone = phone;
        this.sms_code = sms_code;
        this.sms_type = sms_type;
        this.new_phone = new_phone;
    }
}
