/*
 * Holds a rating for an order: text, attitude, quality and to_door_time values as strings, with
 * user id, token and the five common fields passed to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class ScoreRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String order;
    private String word;
    /**
     * Scores arrive as strings; no range or number check is made here.
     */
    private String attitude;
    private String quality;
    private String to_door_time;

    public ScoreRequest(String app_key, String timestamp, String sign, String version, String client,
                        String user_id, String token, String order, String word, String attitude, String quality,
                        String to_door_time) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.word = word;
        this.attitude = attitude;
        this.quality = quality;
        this.to_door_time = to_door_time;
    }
}
