/*
 * Display contract for a worker's details, the call permission outcome and selecting that worker,
 * after which it can close itself.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.SelectMasterWorkerEntity;

public interface MasterInfoView extends BaseView {
    void setMasterWorkerInfo(GetMasterWorkerInfoEntity entity);
    void initCallPermissions(boolean granted, String phone);
    /**
     * Selection result arrives as its own entity, separate from the details.
     */
    void selectMasterWorker(SelectMasterWorkerEntity entity);
    void finishActivity();
}
