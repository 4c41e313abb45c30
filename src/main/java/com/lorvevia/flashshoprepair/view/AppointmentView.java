package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;

public interface AppointmentView extends BaseView {
    void initReleaseOrder(GetReleaseOrderEntity entity);
    void initCallPermissions(boolean granted, String phone);
    /**
     * This finishActivity takes the end time, unlike the no-argument versions in other views.
     */
    void finishActivity(int endTime);
}
