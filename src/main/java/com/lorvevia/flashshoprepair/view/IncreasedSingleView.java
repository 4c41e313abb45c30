package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

/**
 * Alipay gets an order String and WeChat a PayEntity bean, so the payment paths carry different
 * payloads.
 */
public interface IncreasedSingleView extends BaseView {
    void initBalance(String balance);
    void handleSuccess(int handle);
    void initCallPermissions(boolean granted, String phone);
    void payZhiFuBao(String orderString);//支付宝支付
    void payWeiXin(PayEntity.OrderWeixinBean bean);//微信支付
}
