/*
 * Holds one account balance as a String, so display needs no conversion but arithmetic needs
 * parsing.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 账户余额
 */
public class GetBalanceEntity {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
