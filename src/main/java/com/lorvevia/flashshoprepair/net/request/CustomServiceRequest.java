/*
 * Carries a user id, token, order, word and title texts, a url_set, a result and a money amount on
 * top of the five common values. The amount is a String like every other field, so its format is
 * whatever the caller passes.
 */
package com.lorvevia.flashshoprepair.net.request;

public class CustomServiceRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String order;
    private String word;
    private String title;
    private String url_set;
    private String result;
    private String money;

    /**
     * Own parameters follow field order with word before title, which is the reverse of
     * CancelOrderRequest.
     */
    public CustomServiceRequest(String app_key, String timestamp,
                                String sign, String version, String client,
                                String user_id,
                                String token,
                                String order,
                                String word,
                                String title,
                                String url_set,
                                String result,
                                String money) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.word = word;
        this.title = title;
        this.url_set = url_set;
        this.result = result;
        this.money = money;
    }
}
