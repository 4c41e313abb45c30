/*
 * Adds a single nickname to the five common values and carries no user id or token.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CheckUserNameRequest extends BaseRequest{

    private String nickname;

    public CheckUserNameRequest(String app_key, String timestamp,
                                String sign, String version, String client,
                                String nickname) {
        super(app_key, timestamp, sign, version, client);

        this.nickname = nickname;
    }
}
