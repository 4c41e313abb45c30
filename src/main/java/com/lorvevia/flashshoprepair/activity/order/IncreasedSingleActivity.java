/*
 * Shows one price-increase request on a repair order and lets the user refuse it or pay it.
 * initData unpacks the GetPriceFluctuationEntity from the Intent into the id, order and money
 * fields and fills the detail views. Unless isShow is set, it also asks the presenter for the
 * balance. Tapping a payment row stores the channel in type, and refusing or paying hands those
 * fields to presenter.enterPriceFluctuation; the view callbacks payWeiXin, payZhiFuBao and
 * handleSuccess carry the flow on from there. Success arrives either as an RxBus event (WeChat) or
 * as a PayZFBHander message (Alipay), and both end in handleSuccess, which sets the result and
 * closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.GvImageAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.net.bean.PayResult;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.presenter.IncreasedSinglePresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.PayUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.lorvevia.flashshoprepair.view.IncreasedSingleView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 增单页面
 */

public class IncreasedSingleActivity extends BaseActivity<IncreasedSinglePresenterImpl, IncreasedSingleView> implements IncreasedSingleView {

    TextView tvName;
    TextView tvReason;
    TextView tvTime;
    MyGridView gvInscreImage;
    MyListView lvRepairDetail;
    TextView tvMoney;
    ImageView ivWeiXinTicket;
    ImageView ivZhiTicket;
    TextView tvBalance;
    ImageView ivBalanceTicket;
    LinearLayout layoutZhiFu;
    LinearLayout layoutButton;

    /**
     * Copied from the entity in initData through CommonUtils.formatNull and sent unchanged to the
     * presenter; if no entity arrives they stay empty strings.
     */
    String order = "";
    String money = "";
    String price_fluctuation_id = "";

    /**
     * When true the screen is view-only: the payment and button layouts are hidden and no balance
     * is requested.
     */
    boolean isShow = false;


    GetPriceFluctuationEntity entity;

    /**
     * Selected payment channel: -1 until a row is tapped, then 1 for the WeChat row, 2 for
     * layout_zhi and 3 for the balance row; tv_pay will not proceed while it is negative.
     */
    int type = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_increased_single;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected IncreasedSinglePresenterImpl initPresenter() {
        return new IncreasedSinglePresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The permission result comes back through initCallPermissions, which dials only when it
        // is granted.
        presenter.initCallPermissions(mActivity, "4001234567");
        return true;
    }

    @Override
    public void initCallPermissions(boolean pass, String phone) {
        if (pass) {
            presenter.callPhone(mActivity, phone);
        } else {
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    public void initBalance(String balance) {
        tvBalance.setText(balance);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("增单");

        setToolbarInMenu();

        setOnMenuItemClickListener(this);

        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvName = $(R.id.tv_name);
        tvReason = $(R.id.tv_reason);
        tvTime = $(R.id.tv_time);
        gvInscreImage = $(R.id.gv_inscre_image);
        lvRepairDetail = $(R.id.lv_repair_detail);
        tvMoney = $(R.id.tv_money);
        ivWeiXinTicket = $(R.id.iv_weixin_ticket);
        ivZhiTicket = $(R.id.iv_zhi_ticket);
        tvBalance = $(R.id.tv_balance);
        ivBalanceTicket = $(R.id.iv_balance_ticket);
        layoutZhiFu = $(R.id.layout_zhifu);
        layoutButton = $(R.id.layout_button);
        $(R.id.layout_weixin).setOnClickListener(this);
        $(R.id.layout_zhi).setOnClickListener(this);
        $(R.id.layout_balance).setOnClickListener(this);
        $(R.id.tv_unagree).setOnClickListener(this);
        $(R.id.tv_pay).setOnClickListener(this);
        // The Alipay handler must exist before payZhiFuBao runs, because it is passed to
        // PayUtils.aliPay as the target for the result message.
        payZFBHander = new PayZFBHander(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        entity = (GetPriceFluctuationEntity) getIntent().getSerializableExtra("entity");
        isShow = getIntent().getBooleanExtra("isShow", false);
        // With no entity nothing is filled in and no balance is fetched, but the WeChat listener
        // below is still registered.
        if (!CommonUtils.isNull(entity)) {
            price_fluctuation_id = CommonUtils.formatNull(entity.getId());
            order = CommonUtils.formatNull(entity.getOrder());
            money = CommonUtils.formatNull(entity.getMoney());
            tvMoney.setText(money);
            initOrderDetail();
            if (isShow) {
                layoutZhiFu.setVisibility(View.GONE);
                layoutButton.setVisibility(View.GONE);
            } else {
                presenter.getBalance();
            }
        }

        getWxPayResult();
    }


    /**
     * Any String posted on tag 144 while this activity is subscribed is taken as a WeChat success;
     * its content is ignored, and handleSuccess(1) reports success and closes the screen.
     */
    private void getWxPayResult() {
        //微信支付的结果的回调
        RxBus.getInstance().tObservable(this, 144, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                handleSuccess(1);
            }
        });
    }

    private void initOrderDetail() {
        String master_worker_name = CommonUtils.formatNull(entity.getMaster_worker_name());
        String word = CommonUtils.formatNull(entity.getWord());
        // create_time holds epoch time and is turned into a year-month-day hour-minute string for
        // display.
        String time = DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(entity.getCreate_time()));//创建时间
        String urlSet = CommonUtils.formatNull(entity.getUrl_set());

        tvName.setText(master_worker_name);
        tvReason.setText(word);
        tvTime.setText(time);

        // url_set is comma-separated: "a,b" splits into [a, b], while "a" with no comma becomes
        // the one-item list [a]; an empty value hides the grid. The split result is a fixed-size
        // list backed by the array.
        if (!CommonUtils.isNull(urlSet)) {
            List<String> imagelist = null;

            if (!CommonUtils.isNull(urlSet)) {
                imagelist = new ArrayList<>();
                if (urlSet.indexOf(",") != -1) {

                    String[] split = urlSet.split(",");
                    imagelist = Arrays.asList(split);
                } else {
                    imagelist.add(urlSet);
                }
            }
            GvImageAdapter gvAdapter = new GvImageAdapter(mActivity, imagelist);
            gvInscreImage.setAdapter(gvAdapter);

            gvInscreImage.setVisibility(View.VISIBLE);
        } else {
            gvInscreImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                presenter.initCallPermissions(mActivity, "4001234567");
                break;
            // Each of the three payment rows sets type and swaps images, so only the chosen row
            // shows all_img and the other two show img_02.
            case R.id.layout_weixin:
                type = 1;
                ivWeiXinTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                ivBalanceTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.layout_zhi:
                type = 2;
                ivZhiTicket.setImageResource(R.mipmap.all_img);
                ivWeiXinTicket.setImageResource(R.mipmap.img_02);
                ivBalanceTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.tv_unagree:
                // A refusal sends channel 0 and final argument 2, while a payment sends the chosen
                // type and 1; both pass the same id, order, "1" and money.
                presenter.enterPriceFluctuation(price_fluctuation_id, order, "1", money, 0, 2);
                break;
            case R.id.tv_pay:
                // Paying needs a channel first; with type still -1 only a toast is shown and
                // nothing is sent.
                if (type < 0) {
                    ToastUtils.showToastShort("请先选择支付渠道");
                    return;
                }
                presenter.enterPriceFluctuation(price_fluctuation_id, order, "1", money, type, 1);
                break;
            case R.id.layout_balance:
                type = 3;
                ivBalanceTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                ivWeiXinTicket.setImageResource(R.mipmap.img_02);
                break;
        }
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }


    /**
     * Handle 2 shows the refusal text, and any other value is reported as a payment success.
     */
    @Override
    public void handleSuccess(int handle) {
        if (handle == 2) ToastUtils.showToastShort(R.string.have_refuse);
        else ToastUtils.showToastShort("支付成功");
        // Result code 321 carries the handle as "result". Both WeChat and Alipay success pass 1, a refusal 2.
        setResult(InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS, new Intent().putExtra("result", handle));
        finish();
    }

    @Override
    public void payWeiXin(PayEntity.OrderWeixinBean bean) {
        // Config.WX_PAY_TYPE is shared static state; it is set to 2 before the WeChat order is
        // launched.
        Config.WX_PAY_TYPE = 2;
        PayUtils.WxPayOrder(bean);
    }

    @Override
    public void payZhiFuBao(String orderString) {
        // 1001 is the message code that PayZFBHander switches on, so the two values must match.
        PayUtils.aliPay(mActivity, orderString, payZFBHander, 1001);
    }

    PayZFBHander payZFBHander;

    /**
     * Static and holding only a WeakReference, so pending Alipay messages do not keep the activity
     * alive; if it has been released a success is dropped, while a failure still shows its toast.
     */
    private static class PayZFBHander extends Handler {
        private WeakReference<Activity> viewReference;

        public PayZFBHander(Activity activity) {
            viewReference = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            IncreasedSingleActivity activity = (IncreasedSingleActivity) viewReference.get();
            switch (msg.what) {
                case 1001:// 支付宝

                    // msg.obj is the Alipay result map. Only resultStatus "9000" counts as
                    // success, and every other status shows resultInfo followed by the failure
                    // text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (activity != null) {
                            activity.handleSuccess(1);
                        }
                    } else {
                        ToastUtils.showToastShort(resultInfo + ":" + "支付失败");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
