package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetLateApplyEntity;

import java.util.List;

public interface LateAuditView extends BaseView {
    void initLateApply(List<GetLateApplyEntity> entitys);
    void initCallPermissions(boolean granted, String phone);
    /**
     * type is a plain String, while the applications themselves arrive as entities in
     * initLateApply.
     */
    void enterLateApply(String type);
}
