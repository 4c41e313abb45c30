package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): a payment always ends unpaid,
 * as if the user cancelled it (resultStatus "6001"), unless test code has set testPaid.
 */
public class PayTask {

    /** 只供测试代码使用：true 时支付成功（"9000"） */
    public static boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call, so run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", testPaid ? "" : "用户取消");
        return result;
    }
}
