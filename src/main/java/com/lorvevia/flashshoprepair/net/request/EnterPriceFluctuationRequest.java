/*
 * Carries a user id, token, price fluctuation id, order, type, money, money type and handle on top
 * of the five common values, thirteen String parameters in all.
 */
package com.lorvevia.flashshoprepair.net.request;

public class EnterPriceFluctuationRequest extends BaseRequest{

    private String user_id;
    private String token;
    private String price_fluctuation_id;
    private String order;
    private String type;
    private String money;
    private String money_type;
    private String handle;

    /**
     * Own parameters follow field order, so price_fluctuation_id comes before order here, while
     * CancelOrderRequest takes it last. Money, money_type, type and handle are all Strings, so a
     * misplaced argument compiles without a warning.
     */
    public EnterPriceFluctuationRequest(String app_key, String timestamp,
                                        String sign, String version, String client,
                                        String user_id,
                                        String token,
                                        String price_fluctuation_id,
                                        String order,
                                        String type,
                                        String money,
                                        String money_type,
                                        String handle) {
        super(app_key, timestamp, sign, version, client);


        this.user_id = user_id;
        this.token = token;
        this.price_fluctuation_id = price_fluctuation_id;
        this.order = order;
        this.type = type;
        this.money = money;
        this.money_type = money_type;
        this.handle = handle;
    }
}
