/*
 * Contract for the master-worker list of an order by location and type, refreshing it, and
 * cancelling the order.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface FindMasterCommonPresenter {
    void initListData(String order, double latitude, double longitude, String type, int page);

    void refreshOrder();

    void cancelNotMoneyOrder(String order, String order_status);
}
