/*
 * Display contract for editing profile data: permission outcome, checked field values, loaded
 * profile and submit.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetSelfDataEntity;

public interface PersionalDataView extends BaseView {
    void initPermissions(boolean isSuccess);
    void submit();
    /**
     * Longitude and latitude are Strings here, unlike the double coordinates in the location
     * callbacks.
     */
    void checkUserName(String imageUrl, String nickName, String address, String phone, String longitude, String latitude);
    void initPersionalData(GetSelfDataEntity getSelfDataEntity);
}
