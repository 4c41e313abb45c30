/*
 * Display contract that receives a WeChat or Alipay order entity to start a recharge payment.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetAliPayOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.GetWeiXinPayOrderEntity;

public interface RechargeView extends BaseView {
    /**
     * Each payment path has its own entity type.
     */
    void goToWeiXinPayOrder(GetWeiXinPayOrderEntity entity);
    void goToAliPayOrder(GetAliPayOrderEntity entity);
}
