/*
 * Callbacks for the city picker: a permission result, a located district with coordinates or an
 * error code, one level of open-city list tagged by type, and success of sending the area.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;

import java.util.List;

/**
 * 选择城市：定位结果与开通城市的省、市、区三级列表
 */
public interface SelectCityView extends BaseView {
    void initPermissions(boolean granted);
    void location(String district, double latitude, double longitude);
    void locationError(int errCode);
    /**
     * type is the level asked for: "get_province", "get_city" or "get_area".
     */
    void initOpenCity(String type, List<GetOpenCityEntity> list);
    void sendAreaSuccess();
}
