/*
 * Contract for a presenter that loads trade history one page at a time.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface BillDetailPresenter {

    void userTradeHistory(int pager);

}
