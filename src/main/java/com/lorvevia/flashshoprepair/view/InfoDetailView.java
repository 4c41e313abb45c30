/*
 * Display contract that shows one detail entity and confirms a collect action.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;

public interface InfoDetailView extends BaseView {
    void initInfoDetail(InformationDetailsEntity entity);
    void collectionInformationSuccess();
}
