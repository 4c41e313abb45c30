/*
 * Declares the forgotten-password steps: sending an SMS code to a phone, then checking the code
 * that was entered.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface ForgetPwdModel {

    /**发送忘记密码的短信*/
    Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone);

    /**检查验证码*/
    Observable<BaseResult<EmptyEntity>> checkSms(String phone, String sms_code);
}
