/*
 * Display contract that shows the base profile entity.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.BaseInfoEntity;

public interface PersionalView extends BaseView {
    void initPersionalData(BaseInfoEntity baseInfoEntity);
}
