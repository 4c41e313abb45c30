package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface RetreatView extends BaseView {
    void initCallPermissions(boolean granted, String phone);
    /**
     * Takes no handle, unlike IncreasedSingleView's handleSuccess(int).
     */
    void handleSuccess();
}
