/*
 * Callbacks for the price-difference screen. Each pay method reports differently: balance gives
 * plain success, Alipay an order string, WeChat a bean.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

/**
 * 补差价：余额、拨打电话与三种支付方式的结果
 */
public interface SupplementaryPriceView extends BaseView {
    void initBalance(String balance);
    void initCallPermissions(boolean granted, String phone);
    void paySuccess();//余额支付成功
    void payZhiFuBao(String orderString);//支付宝支付
    void payWeiXin(PayEntity.OrderWeixinBean bean);//微信支付
}
