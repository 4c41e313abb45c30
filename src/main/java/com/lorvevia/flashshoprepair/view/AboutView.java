/*
 * Display contract for the user agreement and the outcome of a call permission check.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;

public interface AboutView extends BaseView {
    void initUserAgreement(UserAgreementEntity entity);
    /**
     * Passes the phone number together with whether permission was granted.
     */
    void initCallPermissions(boolean granted, String phone);
}
