/*
 * Declares the appointment requests as Observables of BaseResult: one returns no payload, and the
 * other returns an order's GetReleaseOrderEntity.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import io.reactivex.Observable;

/**
 * 预约师傅：提交预约，读取订单信息
 */
public interface AppointmentModel {

    /**
     * Every argument is passed as a String, the coordinates and the start and end times included.
     */
    Observable<BaseResult<EmptyEntity>> bespeakMasterWorker(String master_worker_id, String order, String name,
                                                            String phone, String spare_phone, String longitude, String latitude,
                                                            String location, String start_time, String end_time);

    Observable<BaseResult<GetReleaseOrderEntity>> getReleaseOrder(String order);
}
