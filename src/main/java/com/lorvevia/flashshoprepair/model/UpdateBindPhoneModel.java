/*
 * Declares the two steps for changing the bound phone number: request an SMS code, then submit it
 * with the old and new numbers.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface UpdateBindPhoneModel {

    /**发送修改绑定手机号的短信（发到原手机号）*/
    Observable<BaseResult<EmptyEntity>> sendSmsCode(String phone);

    /**修改绑定手机号*/
    Observable<BaseResult<EmptyEntity>> updateBindPhone(String old_phone, String sms_code, String new_phone);
}
