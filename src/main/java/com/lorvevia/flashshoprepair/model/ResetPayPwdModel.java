/*
 * Declares one request that sets a new withdrawal password from new_pwd alone.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface ResetPayPwdModel {
    Observable<BaseResult<EmptyEntity>> forgetWithdrawalsPassword(String new_pwd);

}
