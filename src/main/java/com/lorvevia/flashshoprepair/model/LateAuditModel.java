/*
 * Contract for the two late-apply calls: one reads the applications for an order as a list, and
 * the other sends late_id, order and type for a single application.
 */
package com.lorvevia.flashshoprepair.model;

import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLateApplyEntity;

import io.reactivex.Observable;

import java.util.List;

public interface LateAuditModel {

    Observable<BaseResult<List<GetLateApplyEntity>>> getLateApply(String order);
    /**
     * All three arguments are plain strings, and the implementation passes them to GenerateParam
     * in the order declared here.
     */
    Observable<BaseResult<EmptyEntity>> enterLateApply(String late_id,String order, String type);
}
