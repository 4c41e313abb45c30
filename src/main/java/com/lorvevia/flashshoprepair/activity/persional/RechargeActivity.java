/*
 * Tops up the user's balance by WeChat Pay or Alipay. onClick records the chosen method in type
 * and hands it, with the typed amount, to the presenter, which answers with an order through
 * goToWeiXinPayOrder or goToAliPayOrder. Alipay results come back as message 1001 to PayZFBHander,
 * and WeChat results arrive as an RxBus event subscribed in initData. Either success path ends in
 * paySuccess, which returns the amount to BalanceActivity and closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.net.bean.PayResult;
import com.lorvevia.flashshoprepair.net.entity.GetAliPayOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.GetWeiXinPayOrderEntity;
import com.lorvevia.flashshoprepair.presenter.RechargePresenterImpl;
import com.lorvevia.flashshoprepair.util.PayUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.lorvevia.flashshoprepair.view.RechargeView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity<RechargePresenterImpl, RechargeView> implements RechargeView {

    ImageView ivWeiXinTicket;

    ImageView ivZhiTicket;

    EditText etMoney;

    /**
     * Stays -1 until a method is tapped: 0 for ivWeiXinTicket, 1 for ivZhiTicket. The value goes
     * to the presenter as is, including -1.
     */
    int type = -1;


    /**
     * Kept as a field so the Alipay call can deliver its result here.
     */
    PayZFBHander payZFBHander;

    @Override
    protected int getContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected RechargePresenterImpl initPresenter() {
        return new RechargePresenterImpl();
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("账户充值");
        ivWeiXinTicket = $(R.id.iv_weixin_ticket);
        ivZhiTicket = $(R.id.iv_zhi_ticket);
        etMoney = $(R.id.et_money);

        ivWeiXinTicket.setOnClickListener(this);
        ivZhiTicket.setOnClickListener(this);
        $(R.id.btn_next).setOnClickListener(this);

        // Created in initView so it exists before any order can be placed.
        payZFBHander = new PayZFBHander(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWxPayResult();
    }

    // 监听微信支付结果（RxBus 事件 122）
    private void getWxPayResult() {
        // Any value on this event counts as success; the code string is never inspected.
        RxBus.getInstance().tObservable(this, 122, String.class, new Consumer<String>() {
            @Override
            public void accept(String code) throws Exception {
                ToastUtils.showToastShort("支付成功");
                paySuccess();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_weixin_ticket:
                type = 0;
                // The chosen icon gets all_img and the other gets img_02, so only one method shows
                // as selected.
                ivWeiXinTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.iv_zhi_ticket:
                type = 1;
                ivZhiTicket.setImageResource(R.mipmap.all_img);
                ivWeiXinTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.btn_next:
                // The amount goes as raw text, and the presenter chooses the order request from
                // type.
                presenter.onNext(type, UIUtils.getStrEditView(etMoney));
                break;
        }
    }


    @Override
    public void goToWeiXinPayOrder(GetWeiXinPayOrderEntity entity) {
        Config.WX_PAY_TYPE = 0;
        PayUtils.WxPayRecharge(entity.getOrder_weixin());
    }

    @Override
    public void goToAliPayOrder(GetAliPayOrderEntity entity) {
        // 1001 is the same code that PayZFBHander.handleMessage switches on.
        PayUtils.aliPay(mActivity, entity.getOrder_zhifubao(), payZFBHander, 1001);
    }

    public void paySuccess() {
        // The amount is read again from the field, so BalanceActivity gets the text present when
        // payment succeeds, under RECHARGE_SUCCESS.
        setResult(BalanceActivity.RECHARGE_SUCCESS, new Intent().putExtra("recharge", UIUtils.getStrEditView(etMoney)));
        finish();
    }

    /**
     * Static, with a WeakReference, so a pending Alipay result does not keep a finished activity
     * alive.
     */
    private static class PayZFBHander extends Handler {

        private WeakReference<Activity> viewReference;

        public PayZFBHander(Activity activity) {
            this.viewReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RechargeActivity activity = (RechargeActivity) viewReference.get();

            switch (msg.what) {
                case 1001: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToastShort("支付成功");
                        // The reference is null once the activity is gone; the toast still shows,
                        // but no result is returned.
                        if (activity != null) {
                            activity.paySuccess();
                        }
                    } else {
                        // The failure text is resultInfo, a colon and then the failure word.
                        ToastUtils.showToastShort(resultInfo + ":" +"支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
