/*
 * Bundles a withdrawal call: user id and token, amount, account, type and withdrawal password,
 * each kept as a string, next to the five common fields sent to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class OrderForWithdrawalsRequest extends BaseRequest {
    private String user_id;
    private String token;
    /**
     * The amount is text, not a number; nothing here parses it or checks its range.
     */
    private String money;
    private String account;
    private String type;
    private String withdrawals_password;

    public OrderForWithdrawalsRequest(String app_key, String timestamp, String sign, String version, String client,
                                      String user_id, String token, String money, String account, String type, String withdrawals_password) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.money = money;
        this.account = account;
        this.type = type;
        this.withdrawals_password = withdrawals_password;
    }
}
