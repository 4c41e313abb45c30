/*
 * Activity that receives WeChat's pay result. It hands the Intent to the SDK, which calls onResp,
 * and then finishes. A successful payment is announced on RxBus with the code chosen by
 * Config.WX_PAY_TYPE, while a cancel or a failure only shows a toast.
 */
package com.lorvevia.flashshoprepair.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.util.PayUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：成功时按 Config.WX_PAY_TYPE 发 RxBus 事件（0 充值 122，1 下单 133，2 增项 144，3 补差价 155）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Indexed by Config.WX_PAY_TYPE, so type 2 posts 144. A type outside 0-3 throws
     * ArrayIndexOutOfBoundsException in onResp.
     */
    private static final int[] PAY_CODES = {122, 133, 144, 155};

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtils.wxAppId);
        // An Intent the SDK does not handle closes the screen at once, since onResp would never
        // come to finish it.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            // The payload is a fixed text, so receivers must subscribe with this code and
            // String.class to get it.
            RxBus.getInstance().post(PAY_CODES[Config.WX_PAY_TYPE], "支付成功");
        } else if (resp.errCode == -2) {
            ToastUtils.showToastShort("支付已取消");
        } else {
            ToastUtils.showToastShort("支付失败");
        }
        finish();
    }
}
