/*
 * Adds only a type string to the five common fields passed to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class UserAgreementPassword extends BaseRequest {
    private String type;

    public UserAgreementPassword(String app_key, String timestamp, String sign, String version, String client,
                                 String type) {
        super(app_key, timestamp, sign, version, client);
        this.type = type;
    }
}
