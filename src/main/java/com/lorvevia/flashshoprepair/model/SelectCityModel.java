/*
 * Declares the city requests: reporting the current province, city and area, and listing open
 * cities for a type and pid.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SelectCityModel {
    /**
     * The three names are Strings sent without validation.
     */
    Observable<BaseResult<EmptyEntity>> sendNowCity(String province, String city, String area);

    Observable<BaseResult<List<GetOpenCityEntity>>> getOpenCity(String type, String pid);
}
