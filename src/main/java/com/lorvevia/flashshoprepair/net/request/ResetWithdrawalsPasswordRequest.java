/*
 * Carries a withdrawal password reset checked by SMS: phone, SMS code and type, and the new
 * password, with user id, token and the five common fields for the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class ResetWithdrawalsPasswordRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String phone;
    private String sms_code;
    /**
     * The same sms_type field that SendSmsCodeRequest carries is sent here next to the code.
     */
    private String sms_type;
    private String new_withdrawals_password;

    public ResetWithdrawalsPasswordRequest(String app_key, String timestamp, String sign, String version, String client,
                                           String user_id, String token, String phone, String sms_code, String sms_type, String new_withdrawals_password) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.phone = phone;
        this.sms_code = sms_code;
        this.sms_type = sms_type;
        this.new_withdrawals_password = new_withdrawals_password;
    }
}
