/*
 * Declares the two steps of recovering the payment password: sending an SMS code to a phone, then
 * checking a code.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface FindPayPwdModel {

    /**发送找回支付密码的短信*/
    Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone);

    /**检查验证码*/
    Observable<BaseResult<EmptyEntity>> checkSms(String phone, String sms_code);
}
