/*
 * Declares the operations of the order-release screen: permissions, repair categories, calling a
 * number, and submitting an order with its location, contact details and list of repair items.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

import com.lorvevia.flashshoprepair.net.bean.RepairUploadBean;

import java.util.List;

public interface ReleaseOrderPresenter {
    void initCameraPermissions(Activity activity);

    void getRepairType(String pid);

    void callPhone(Activity activity, String phone);

    void initCallPermissions(Activity activity, String phone);

    void releaseOrder(String location, double latitude, double longitude, String name, String phone, String spare_phone, List<RepairUploadBean> demandList);
}
