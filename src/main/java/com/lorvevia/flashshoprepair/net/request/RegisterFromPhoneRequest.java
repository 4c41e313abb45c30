/*
 * Holds phone, password and SMS code for registration, with the five common fields handed to the
 * base constructor; no user id or token is needed.
 */
package com.lorvevia.flashshoprepair.net.request;

public class RegisterFromPhoneRequest extends BaseRequest {
    private String phone;
    private String password;
    private String sms_code;

    public RegisterFromPhoneRequest(String app_key, String timestamp, String sign, String version, String client, String phone, String password, String sms_code) {
        super(app_key, timestamp, sign, version, client);
        this.phone = phone;
        this.password = password;
        this.sms_code = sms_code;
    }
}
