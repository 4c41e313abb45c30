/*
 * Adds a user id, token and new withdrawals password to the five common values. Unlike
 * ForgetPasswordRequest it needs the user id and token, and it keeps the password as the String
 * given.
 */
package com.lorvevia.flashshoprepair.net.request;

public class ForgetWithdrawalsPasswordRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String new_withdrawals_password;

    public ForgetWithdrawalsPasswordRequest(String app_key, String timestamp, String sign, String version, String client,
                           String user_id,
                           String token,
                           String new_withdrawals_password) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.new_withdrawals_password = new_withdrawals_password;
    }
}
