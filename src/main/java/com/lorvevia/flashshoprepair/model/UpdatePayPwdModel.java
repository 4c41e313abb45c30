/*
 * Declares the payment-password reset flow: request an SMS code for a phone, then submit that code
 * with the new password.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface UpdatePayPwdModel {

    /**发送修改支付密码的短信*/
    Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone);

    /**凭验证码重设支付密码，newPayPassword 为明文，由 GenerateParam 加密*/
    Observable<BaseResult<EmptyEntity>> resetWithdrawalsPassword(String phone, String smsCode, String newPayPassword);
}
