/*
 * Contract for editing personal data: loading it, validating and saving it, checking the nickname,
 * and requesting camera and storage permissions.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * @描述 个人信息维护
 */

public interface PersionalDataPresenter {

    void getSelfData();

    void preservationSelfData(String pic,String name,String address,String phone,String longitude,String latitude);

    void checkUserName(String imageUrl,String nickName,String address,String phone,boolean isEquals,double longitude,double latitude);

    void initPermissions(Activity activity);
}
