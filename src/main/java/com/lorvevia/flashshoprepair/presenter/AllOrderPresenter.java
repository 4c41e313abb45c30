/*
 * Declares one call that fetches an order list by type and page number.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface AllOrderPresenter {
    void getAllOrderList(String type, int page);
}
