/*
 * Display contract that shows the user agreement entity and nothing else.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;

public interface AgreementView extends BaseView {
    void initUserAgreement(UserAgreementEntity entity);
}
