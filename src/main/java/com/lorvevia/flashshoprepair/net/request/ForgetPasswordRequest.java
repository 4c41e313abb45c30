/*
 * Carries only a phone number and a password besides the five common values, with no user id or
 * token.
 */
package com.lorvevia.flashshoprepair.net.request;

public class ForgetPasswordRequest extends BaseRequest{
    private String phone;
    private String password;

    public ForgetPasswordRequest(String app_key, String timestamp,
                                String sign, String version, String client,
                                String phone, String password) {
        super(app_key, timestamp, sign, version, client);

        this.phone = phone;
        this.password = password;
    }
}
