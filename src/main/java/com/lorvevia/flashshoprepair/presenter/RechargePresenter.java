/*
 * Contract for starting a recharge with a chosen payment way and amount.
 */
package com.lorvevia.flashshoprepair.presenter;

/**
 * @描述 充值
 */

public interface RechargePresenter {
    void onNext(int type,String money);
}
