/*
 * Starts Alipay and WeChat payments: Alipay runs on a background thread and answers through a
 * Handler, while WeChat payments record the app id in a static field and hand a signed request to
 * the WeChat app.
 */
package com.lorvevia.flashshoprepair.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付工具：支付宝、微信
 */
public class PayUtils {

    /** 最近一次微信支付用的 appId，WXPayEntryActivity 回调时用 */
    public static String wxAppId;

    /**
     * 支付宝支付：在子线程调起支付，结果 Map 作为 msg.obj（what 为传入值）发给 handler
     */
    public static void aliPay(final Activity activity, final String orderString, final Handler handler, final int what) {
        // payV2 blocks until the user finishes paying, so it has to stay off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                // The Handler delivers the message on its own looper's thread, so the caller reads
                // the result map there.
                Message msg = new Message();
                msg.what = what;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /** 微信支付订单，结果由 WXPayEntryActivity 经 RxBus 发出 */
    public static void WxPayOrder(PayEntity.OrderWeixinBean bean) {
        // Order payment and recharge both go through the same wxPay path.
        wxPay(bean);
    }

    /** 微信充值，结果由 WXPayEntryActivity 经 RxBus 发出 */
    public static void WxPayRecharge(PayEntity.OrderWeixinBean bean) {
        wxPay(bean);
    }

    private static void wxPay(PayEntity.OrderWeixinBean bean) {
        wxAppId = bean.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), wxAppId);
        // The app id is registered with WeChat before sendReq; each request field is copied
        // unchanged from the server's order bean.
        api.registerApp(wxAppId);
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
