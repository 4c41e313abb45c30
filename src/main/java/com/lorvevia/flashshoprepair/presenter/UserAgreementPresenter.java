/*
 * Contract for loading the user agreement text of a given type.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface UserAgreementPresenter {
    void userAgreement(String type);

}
