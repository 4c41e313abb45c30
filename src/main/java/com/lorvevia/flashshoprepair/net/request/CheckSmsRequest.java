/*
 * Carries a phone number, SMS code and SMS type on top of the five common values. Unlike most
 * request classes here, it has no user id or token.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CheckSmsRequest extends BaseRequest{

    private String phone;
    private String sms_code;
    private String sms_type;

    public CheckSmsRequest(String app_key, String timestamp, String sign, String version, String client, String phone, String sms_code, String sms_type) {
        super(app_key, timestamp, sign, version, client);

        this.phone = phone;
        this.sms_code = sms_code;
        this.sms_type = sms_type;
    }
}
