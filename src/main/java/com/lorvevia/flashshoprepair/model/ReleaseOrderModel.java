/*
 * Declares the repair-order requests: listing repair types for a pid, and releasing an order with
 * address, contact and detail fields.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetRepairTypeEntity;
import com.lorvevia.flashshoprepair.net.entity.ReleaseOrderEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ReleaseOrderModel {

    /**
     * The result is a List of GetRepairTypeEntity inside BaseResult; pid is passed as a String.
     */
    Observable<BaseResult<List<GetRepairTypeEntity>>> getRepairType(String pid);

    /**
     * All eight fields are Strings and share one type, so callers must keep this positional order.
     */
    Observable<BaseResult<ReleaseOrderEntity>> releaseOrder(String location, String latitude, String longitude, String area, String linkman, String linkman_phone, String spare_phone, String details);

}
