/*
 * Declares userAgreement, which takes a type string and returns nothing.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface AgreementPresenter {
    void userAgreement(String type);
}
