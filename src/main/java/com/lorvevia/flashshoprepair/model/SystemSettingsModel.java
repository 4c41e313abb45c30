/*
 * Declares the logout request, whose result carries an EmptyEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;

import io.reactivex.Observable;

public interface SystemSettingsModel {
    Observable<BaseResult<EmptyEntity>> userLogout();

}
