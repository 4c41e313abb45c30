/*
 * Adds a user id, token and free-text word to the five common values. The constructor stores each
 * one unchanged, with no check on length or emptiness.
 */
package com.lorvevia.flashshoprepair.net.request;

public class FeedbackRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String word;

    public FeedbackRequest(String app_key, String timestamp, String sign, String version, String client,
                           String user_id,
                           String token,
                           String word) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.word = word;
    }
}
