/*
 * One callback that hands the agreement screen its loaded UserAgreementEntity.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;

public interface UserAgreementView extends BaseView {
    void initUserAgreement(UserAgreementEntity entity);
}
