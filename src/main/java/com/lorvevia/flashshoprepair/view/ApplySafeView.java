/*
 * Display contract for a claim form that needs camera permission, a list of reasons and the order
 * details, and can close itself.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

import java.util.List;

public interface ApplySafeView extends BaseView {
    void finishActivity();
    void initCameraPermissions(boolean granted);
    /**
     * Reasons use GetCancelReasonEntity, the same type CancelOrderView uses for cancel reasons.
     */
    void initSafeReason(List<GetCancelReasonEntity> entitys);
    void initReleaseOrder(GetReleaseOrderEntity entity);
}
