/*
 * Carries a login password change with user id, token and the five common fields.
 */
package com.lorvevia.flashshoprepair.net.request;

public class SetLoginPasswordRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String new_password;
    private String old_password;

    /**
     * The new password comes before the old one in the parameter list; swapping them still
     * compiles, since both are strings.
     */
    public SetLoginPasswordRequest(String app_key, String timestamp, String sign, String version, String client,
                                   String user_id, String token, String new_password, String old_password) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.new_password = new_password;
        this.old_password = old_password;
    }
}
