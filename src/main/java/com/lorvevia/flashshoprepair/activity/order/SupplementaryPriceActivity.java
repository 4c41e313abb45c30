/*
 * Shows a supplementary price request for an order and lets the user pay it or decline it.
 * initData takes a GetPriceFluctuationEntity from the intent and fills in the reason, time, images
 * and amount. Then either isShow hides the payment controls, or the presenter is asked for the
 * balance, which returns in initBalance. Tapping a payment row sets type, and tv_pay sends the
 * request to the presenter; the view methods payWeiXin and payZhiFuBao start the platform
 * payments. Success can arrive through PayZFBHander for Alipay, an RxBus event on code 155, or the
 * paySuccess callback, and each route ends with HANDLER_CHUAJIA_SUCCESS. Declining returns
 * HANDLER_CHUAJIA_FAULT.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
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
import com.lorvevia.flashshoprepair.presenter.SupplementaryPricePresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.PayUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.lorvevia.flashshoprepair.view.SupplementaryPriceView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implements SupplementaryPriceView, so presenter results arrive as calls to the overridden view
 * methods below.
 */
public class SupplementaryPriceActivity extends BaseActivity<SupplementaryPricePresenterImpl, SupplementaryPriceView>
        implements SupplementaryPriceView {

    TextView tvName;
    TextView tvReason;
    TextView tvTime;
    MyGridView gvImage;
    TextView tvMoney;
    ImageView ivWeiXinTicket;
    ImageView ivZhiTicket;
    ImageView ivBalanceTicket;
    TextView tvBalance;

    LinearLayout layoutZhiFu;
    LinearLayout layoutButton;

    /**
     * Created in initView. payZhiFuBao hands it to PayUtils.aliPay so the Alipay outcome comes
     * back as message 1001.
     */
    PayZFBHander payZFBHander;
    /**
     * Static, holding only a WeakReference, so a pending payment message does not keep a closed
     * activity alive. If the activity is already gone, a success result is dropped, while a
     * failure still shows its toast.
     */
    private static class PayZFBHander extends Handler {
        private WeakReference<Activity> viewReference;

        public PayZFBHander(Activity activity) {
            viewReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SupplementaryPriceActivity mBaseView = (SupplementaryPriceActivity) viewReference.get();
            switch (msg.what) {
                case 1001:
                    // msg.obj is cast to a string map and wrapped in PayResult to read the status
                    // and message text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mBaseView != null) {
                            mBaseView.paySuccess();
                        }
                    } else {
                        ToastUtils.showToastShort(resultInfo+":支付失败");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * order, money and price_fluctuation_id are copied from entity in initData and sent unchanged
     * with the payment request.
     */
    String order = "";
    String money = "";
    String price_fluctuation_id = "";
    /**
     * Stays null when the intent carries no entity; initData and initOrderDetail then skip all
     * display work.
     */
    GetPriceFluctuationEntity entity;
    /**
     * True hides both the payment options and the action buttons and skips the balance request,
     * leaving a read-only screen.
     */
    boolean isShow = false;
    @Override
    protected int getContentView() {
        return R.layout.activity_supplementary_price;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected SupplementaryPricePresenterImpl initPresenter() {
        return new SupplementaryPricePresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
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
    protected void initView(Bundle savedInstanceState) {
        setTitle("增补价格");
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
        gvImage = $(R.id.gv_image);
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
        $(R.id.tv_unagree).setOnClickListener(this);//不同意
        $(R.id.tv_pay).setOnClickListener(this);//支付

        payZFBHander = new PayZFBHander(this);

    }

    /**
     * Stays -1 until one of the three payment rows is tapped, and is passed to the presenter as it
     * is.
     */
    int type = -1;//1微信支付，2支付宝支付 3 余额支付
    @Override
    protected void initData(Bundle savedInstanceState) {
        entity = (GetPriceFluctuationEntity) getIntent().getSerializableExtra("entity");
        isShow = getIntent().getBooleanExtra("isShow",false);
        // With a null entity nothing is shown and the presenter is not called, but the RxBus
        // listener below is still registered.
        if (!CommonUtils.isNull(entity)){
            price_fluctuation_id = CommonUtils.formatNull(entity.getId());
            order = CommonUtils.formatNull(entity.getOrder());
            money = CommonUtils.formatNull(entity.getMoney());
            tvMoney.setText(money);
            initOrderDetail();
            if (isShow){
                layoutZhiFu.setVisibility(View.GONE);
                layoutButton.setVisibility(View.GONE);
            }else {
                presenter.getBalance();
            }
        }
        // Registered on every start, so a WeChat result posted later still reaches this screen.
        getWxPayResult();
    }

    private void getWxPayResult() {
        // Any String event on code 155, bound to this activity, counts as a successful payment;
        // the value of s is never read.
        RxBus.getInstance().tObservable(this, 155, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                paySuccess();
            }
        });
    }

    private void initOrderDetail() {
        String word = CommonUtils.formatNull(entity.getWord());
        String time = DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(entity.getCreate_time()));
        String urlSet = CommonUtils.formatNull(entity.getUrl_set());
        tvReason.setText(word);
        tvTime.setText(time);
        // Same splitting as on the feedback screen: "a.jpg,b.jpg" gives two grid images, a value
        // without a comma gives one, and an empty value hides the grid.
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
            gvImage.setAdapter(gvAdapter);
            gvImage.setVisibility(View.VISIBLE);
        }else {
            gvImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone://联系客服
                presenter.initCallPermissions(mActivity, "4001234567");
                break;
            // Each payment row marks its own icon with all_img and resets the other two to img_02,
            // so only the last tapped row looks selected.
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
                // Declining sends nothing to the presenter; it only returns HANDLER_CHUAJIA_FAULT
                // and closes.
                setResult(InMaintenanceActivity.HANDLER_CHUAJIA_FAULT);
                finish();
                break;
            case R.id.tv_pay:
                // Sends the stored id, order and amount with the chosen type; if no row was
                // tapped, type is still -1.
                presenter.enterPriceFluctuation(price_fluctuation_id,order,"3",money,type,1);
                break;
            case R.id.layout_balance:
                type = 3;
                ivBalanceTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                ivWeiXinTicket.setImageResource(R.mipmap.img_02);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    public void paySuccess() {
        ToastUtils.showToastShort("支付成功");
        // The result is set before finish so the opening screen receives it.
        setResult(InMaintenanceActivity.HANDLER_CHUAJIA_SUCCESS);
        finish();
    }

    @Override
    public void payWeiXin(PayEntity.OrderWeixinBean bean) {
        // A static field shared across the app, written before WxPayOrder starts the payment; it
        // keeps the value after this screen closes.
        Config.WX_PAY_TYPE = 3;
        PayUtils.WxPayOrder(bean);
    }

    @Override
    public void payZhiFuBao(String orderString) {
        // The 1001 here must match the case in PayZFBHander.handleMessage, or the result is never
        // handled.
        PayUtils.aliPay(mActivity, orderString, payZFBHander, 1001);
    }

    @Override
    public void initBalance(String balance) {
        // Shows the balance string exactly as the presenter supplied it, with no formatting.
        tvBalance.setText(balance);
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }
}
