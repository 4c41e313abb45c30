/*
 * Contract for a presenter that loads the user's account balance.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface BalancePresenter {

    void getBalance();

}
