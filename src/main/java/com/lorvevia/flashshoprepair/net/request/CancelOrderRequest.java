/*
 * Adds a user id, token, order, title, word text, type and price fluctuation id to the five common
 * values. All are Strings, stored unchanged by the single constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CancelOrderRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String order;
    private String title;
    private String word;
    private String type;
    private String price_fluctuation_id;

    /**
     * Own parameters follow field order, with title before word. CustomServiceRequest takes word
     * before title, so copying a call from one class to the other would silently swap them.
     */
    public CancelOrderRequest(String app_key, String timestamp,
                              String sign, String version, String client,
                              String user_id,
                              String token,
                              String order,
                              String title,
                              String word,
                              String type,
                              String price_fluctuation_id) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.title = title;
        this.word = word;
        this.type = type;
        this.price_fluctuation_id = price_fluctuation_id;
    }
}
