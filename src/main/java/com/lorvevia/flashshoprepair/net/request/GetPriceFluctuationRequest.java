/*
 * Adds a user id, token, order and page to the five common values, all Strings stored without
 * checks. The page comes after the order in the constructor, so a page number such as "2" goes in
 * the last slot.
 */
package com.lorvevia.flashshoprepair.net.request;

public class GetPriceFluctuationRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String order;
    private String page;

    public GetPriceFluctuationRequest(String app_key, String timestamp,
                                      String sign, String version, String client,
                                      String user_id,
                                      String token,
                                      String order,
                                      String page) {
        super(app_key, timestamp, sign, version, client);

        this.user_id = user_id;
        this.token = token;
        this.order = order;
        this.page = page;
    }
}
