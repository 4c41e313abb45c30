/*
 * Declares the appointment actions. bespeakMasterWorker takes every value, coordinates and times
 * included, as a String, so parsing and checks fall to the implementation or the server.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

/**
 * 预约师傅：拨打电话、提交预约、读取订单信息
 */
public interface AppointmentPresenter {

    void callPhone(Activity activity, String phone);

    void initCallPermissions(Activity activity, String phone);

    void bespeakMasterWorker(String master_worker_id, String order_no, String name, String phone,
                             String phone2, String lng, String lat, String address, String start, String end);

    void getReleaseOrder(String order_no);
}
