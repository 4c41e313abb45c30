package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;

/**
 * Same payment payloads as IncreasedSingleView: an Alipay order String and a WeChat PayEntity
 * bean, with the balance as a String.
 */
public interface OrderImmediatelyView extends BaseView {
    void initReleaseOrder(GetReleaseOrderEntity entity);
    void initCallPermissions(boolean granted, String phone);
    void initBalance(String balance);
    void payOrderSuccess();
    void payZhiFuBao(String orderString);//支付宝支付
    void payWeiXin(PayEntity.OrderWeixinBean bean);//微信支付
}
