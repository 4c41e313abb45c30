package com.lorvevia.flashshoprepair.net;

/**
 * 接口配置
 */
public class Config {

    /**
     * 服务器地址：本机上的服务端（stubs/server），可用系统属性 flashshop.server 改写
     */
    public static final String SERVER_URL = System.getProperty("flashshop.server", "http://127.0.0.1:18086/");

    /**
     * 微信支付来源：0 充值，1 下单，2 加单，3 补差价（WXPayEntryActivity 据此发送 RxBus 消息）
     */
    public static int WX_PAY_TYPE = 0;

    private static final String VERSION = "1.0.0";

    public static String getVersion() {
        return VERSION;
    }
}
