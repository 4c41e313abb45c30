/*
 * Pairs a phone number and password with the five common fields forwarded to the base request
 * constructor, without any user id or token.
 */
package com.lorvevia.flashshoprepair.net.request;

public class LoginFromPassword extends BaseRequest {

    private String phone;
    private String password;

    public LoginFromPassword(String app_key, String timestamp, String sign, String version, String client, String phone, String password) {
        super(app_key, timestamp, sign, version, client);
        this.phone = phone;
        this.password = password;
    }
}
