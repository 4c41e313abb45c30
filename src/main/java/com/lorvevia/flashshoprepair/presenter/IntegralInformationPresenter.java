/*
 * Declares the single request that fetches points information.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface IntegralInformationPresenter {
    /**
     * 积分
     */
    void getIntegral();
}
