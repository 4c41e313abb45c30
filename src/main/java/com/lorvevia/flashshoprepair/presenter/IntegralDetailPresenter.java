/*
 * Declares the paged request for the points detail list.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface IntegralDetailPresenter {
    /**
     * 积分明细
     */
    void getIntegralList(int page);
}
