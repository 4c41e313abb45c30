/*
 * Contract for withdrawing money: read the balance, then submit a withdrawal.
 */
package com.lorvevia.flashshoprepair.presenter;

public interface CashPresenter {

    void getBalance();

    void OrderForUserWithdrawals(String balance, int type, String account, String price, String money_pass);

}
