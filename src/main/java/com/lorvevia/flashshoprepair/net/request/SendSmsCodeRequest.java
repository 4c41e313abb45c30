/*
 * Asks for an SMS code: a phone and sms_type next to the five common fields given to the base
 * constructor, without user id or token.
 */
package com.lorvevia.flashshoprepair.net.request;

public class SendSmsCodeRequest extends BaseRequest {
    private String phone;
    private String sms_type;

    public SendSmsCodeRequest(String app_key, String timestamp, String sign, String version, String client, String phone, String sms_type) {
        super(app_key, timestamp, sign, version, client);
        this.phone = phone;
        this.sms_type = sms_type;
    }
}
