/*
 * Runs the order-placing screen: it loads an order's details and the wallet balance, shows them
 * with a map of the location, and lets the user pick a payment method and coupon before
 * confirming. initView wires the views and subscribes to payment callbacks, then initData starts
 * the map and asks the presenter for the order identified by the "order" intent extra. The
 * presenter reports back through the view callbacks, such as initReleaseOrder, initBalance,
 * payWeiXin and payZhiFuBao. Success from either payment route, the bus event or the handler
 * message, ends in payOrderSuccess, whose dialog sets a result and finishes the activity.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.persional.UserAgreementActivity;
import com.lorvevia.flashshoprepair.adapter.GvImageAdapter;
import com.lorvevia.flashshoprepair.adapter.RepairNumberAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.dialog.CouponPopWindow;
import com.lorvevia.flashshoprepair.dialog.DialogContent;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.net.bean.PayResult;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.presenter.OrderImmediatelyPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.PayUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.util.customview.RoundProgressBar;
import com.lorvevia.flashshoprepair.util.location.MapContainer;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.lorvevia.flashshoprepair.view.OrderImmediatelyView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the MVP view for its presenter and the click and menu listener for its own widgets,
 * so onClick and onMenuItemClick receive events from the views registered in initView.
 */
public class OrderImmediatelyActivity extends BaseActivity<OrderImmediatelyPresenterImpl, OrderImmediatelyView> implements OrderImmediatelyView {

    TextView tvDetail;
    TextView tvDescribe;
    TextView tvCreateTime;
    RoundProgressBar rpbTime;
    MyGridView gvOrderInfo;
    TextView tvName;
    TextView tvPhone;
    TextView tvPhoneBackup;
    MyListView lvRepairDetail;
    TextView tvAddress;
    TextView tvMoney;
    TextView tvFeedback;
    LinearLayout layoutFeedback;
    ImageView ivWeixinTicket;
    ImageView ivZhiTicket;
    TextView tvBalance;
    ImageView ivBalanceTicket;
    TextView tvHowMuch;
    TextView tvHowMuchCounpon;
    LinearLayout layoutCoupon;
    CheckBox cbIsRead;
    TextView tvAgreement;
    ScrollView svOrderImmediately;
    private MapView mapView;
    OrderProcessView orderProcess;
    MapContainer mapLayout;
    /**
     * The address name, the marker reference and the latitude and longitude fields are assigned
     * nowhere in this class except the marker, which setMapMarker replaces on each call.
     */
    private String addressName = "";
    private AMap aMap;
    private UiSettings uiSettings;
    private Marker locationMarker;
    /**
     * Start point read from saved preferences; the map opens here and the position button returns
     * the camera here.
     */
    private LatLonPoint latLonPoint;
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Quoted cost of the order, set in initReleaseOrder; the coupon popup takes it as its base and
     * the discounted total is computed from it.
     */
    double offerPrice = 0.0;
    String order = "";
    /**
     * -1 until the user taps a payment row; the three rows set 1, 2 or 3, and the value is passed
     * unchanged to the presenter on confirm.
     */
    int type = -1;//支付类型
    /**
     * "0" until a coupon is chosen; also passed to the popup so it knows the current choice.
     */
    String selectCouponId = "0";
    CouponPopWindow couponPopWindow;

    /**
     * Created in initView and handed to the Alipay call, which reports its result back through it
     * as message 1001.
     */
    PayZFBHander payZFBHander;
    /**
     * Lets only the first order result move the marker to the destination, so later reloads leave
     * the map alone.
     */
    boolean isFirstAddMark=true;
    @Override
    protected int getContentView() {
        return R.layout.activity_order_immediately;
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
    protected OrderImmediatelyPresenterImpl initPresenter() {
        return new OrderImmediatelyPresenterImpl();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Same fixed service number as the hotline text; the permission result comes back through
        // initCallPermissions.
        presenter.initCallPermissions(mActivity, "4000000000");
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("立即下单");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderProcess = $(R.id.order_process);
        tvDetail = $(R.id.tv_detail);
        tvDescribe = $(R.id.tv_describe);
        tvCreateTime = $(R.id.tv_create_time);
        rpbTime = $(R.id.rpb_time);
        gvOrderInfo = $(R.id.gv_order_info);
        tvName = $(R.id.tv_name);
        tvPhone = $(R.id.tv_phone);
        tvPhoneBackup = $(R.id.tv_phone_backup);
        lvRepairDetail = $(R.id.lv_repair_detail);
        tvAddress = $(R.id.tv_address);
        tvMoney = $(R.id.tv_money);
        tvFeedback = $(R.id.tv_feedback);
        layoutFeedback = $(R.id.layout_feedback);
        ivWeixinTicket = $(R.id.iv_weixin_ticket);
        ivZhiTicket = $(R.id.iv_zhi_ticket);
        tvBalance = $(R.id.tv_balance);
        ivBalanceTicket = $(R.id.iv_balance_ticket);
        tvHowMuch = $(R.id.tv_how_much);
        tvHowMuchCounpon = $(R.id.tv_how_much_counpon);
        layoutCoupon = $(R.id.layout_coupon);
        cbIsRead = $(R.id.cb_is_read);
        tvAgreement = $(R.id.tv_agreement);
        svOrderImmediately = $(R.id.sv_order_immediately);
        mapLayout = $(R.id.map_layout);
        mapView = $(R.id.mapview);

        // Each listener is this activity, so every tap is routed through the switch in onClick.
        $(R.id.layout_weixin).setOnClickListener(this);
        $(R.id.layout_zhi).setOnClickListener(this);
        $(R.id.layout_balance).setOnClickListener(this);
        $(R.id.tv_how_much_counpon).setOnClickListener(this);
        $(R.id.btn_confirm).setOnClickListener(this);
        $(R.id.tv_kefu_phone).setOnClickListener(this);
        $(R.id.position_btn).setOnClickListener(this);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the text
        // shows but does nothing.
        tvAgreement.setText(getClickableSpan());
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Subscribing here, before any payment can start, means a result posted on the bus is not
        // missed.
        payZFBHander=new PayZFBHander(this);
        getWxPayResult();
    }

    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString("我已阅读并同意《闪店修协议》与《个人信息保护及隐私政策》");
        // Range 7 to 14 covers the first bracketed title including its brackets; 15 to the end
        // covers the second, leaving the joining character at 14 plain.
        spanStr.setSpan(new UnderlineSpan(), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new UnderlineSpan(), 15, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each link opens the same agreement screen, told apart only by the "type" extra,
                // "6" here and "2" below.
                startActivity(new Intent(mActivity, UserAgreementActivity.class).putExtra("type", "6"));
            }
        };
        spanStr.setSpan(clickableSpan1, 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, UserAgreementActivity.class).putExtra("type", "2"));
            }
        };
        spanStr.setSpan(clickableSpan2, 15, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置协议文字颜色
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bh_cc2c2c)), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bh_cc2c2c)), 15, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets the progress strip to step 3 for this screen.
        orderProcess.updateView(3);
        // Stored coordinates are strings; a missing value goes through formatNull before being
        // parsed to a double.
        double latitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("latitude", "")));
        double longitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("longitude", "")));
        latLonPoint = new LatLonPoint(latitude, longitude);
        // The MapView must get onCreate before getMap is used, so this comes ahead of initMap.
        mapView.onCreate(savedInstanceState);
        mapLayout.setScrollView(svOrderImmediately);
        initMap();
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        // Both requests run asynchronously; their results arrive later in initReleaseOrder and
        // initBalance.
        presenter.getReleaseOrder(order);
        presenter.getBalance();
    }

    //订阅微信支付回调
    private void getWxPayResult() {
        // Listens for events with code 133 carrying a String; the payload is ignored, any such
        // event counts as a finished payment and leads to the same dialog as the Alipay route.
        RxBus.getInstance().tObservable(this, 133, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ToastUtils.showToastShort("支付成功");
                presenter.getMvpView().payOrderSuccess();
            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The null check makes setup run once, but the camera move below runs on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);//比例尺设置
            uiSettings.setZoomControlsEnabled(false);//缩放按钮
            setMapMarker(latLonPoint.getLatitude(), latLonPoint.getLongitude());//添加标记
        }

        // Zoom level 20 is a close street-level view centred on the stored start point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude()), 20));// 移动地图到标记点位置
    }

    /**
     * 清除地图并在指定位置添加标记
     */
    public void setMapMarker(double latitude, double longitude) {
        // Clearing first keeps one marker on the map, so a later call with the destination
        // replaces the start-point marker.
        aMap.clear();
        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon
                (BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.marker)))
                .position(new LatLng(latitude,
                        longitude)));

    }

    @Override
    protected void onPause() {
        // MapView needs each lifecycle event forwarded, or its rendering and resources are not
        // managed; the same holds for onDestroy, onResume and onSaveInstanceState.
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    /**
     * 保存地图状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.position_btn://地图回到初始定位位置
                // Animates rather than jumps, and goes to the stored start point, not to the
                // destination marker.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(),
                        latLonPoint.getLongitude()), 20));
                break;
            case R.id.layout_weixin:
                // Each payment row marks itself with the selected image and resets the other two,
                // so only one shows as chosen.
                type = 1;
                ivWeixinTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                ivBalanceTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.layout_zhi:
                type = 2;
                ivZhiTicket.setImageResource(R.mipmap.all_img);
                ivWeixinTicket.setImageResource(R.mipmap.img_02);
                ivBalanceTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.btn_confirm:
                // Sends the amount as the text now in tvMoney, so a coupon discount applied by the
                // popup is what gets paid; the agreement checkbox state goes along for the
                // presenter to check.
                presenter.paymentOrder(order, type, selectCouponId, UIUtils.getStrTextView(tvMoney), cbIsRead.isChecked());
                break;
            case R.id.layout_balance:
                type = 3;
                ivBalanceTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                ivWeixinTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.tv_how_much_counpon:
                showCouponPop();
                break;
            case R.id.tv_kefu_phone:
                presenter.initCallPermissions(mActivity, "4000000000");
                break;
        }
    }

    @Override
    public void initBalance(String balance) {
        tvBalance.setText(balance);
    }

    @Override
    public void initCallPermissions(boolean pass, String phone) {
        // Dials only when the permission was granted; otherwise it shows a toast and does nothing
        // else.
        if (pass) {
            presenter.callPhone(mActivity, phone);
        } else {
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    public void payOrderSuccess() {//支付成功
        showPayResult();
    }

    private void showPayResult() {
        DialogContent yesUtil = new DialogContent(mActivity);
        yesUtil.setContent("支付成功");
        yesUtil.setYesText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code tells the caller the order was paid before this screen closes.
                setResult(OrderListFragment.PAY_ORDER_SUCCESS);
                finish();
                yesUtil.dismiss();
            }
        });
        // Cancel on back and on outside touch are both disabled, and the key listener below also
        // consumes back and search, so the confirm button is the only way out.
        yesUtil.setCancelBack(false);
        yesUtil.setCanceledOnTouchOutside(false);
        yesUtil.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Because && binds tighter than ||, this is true for a first back press with no
                // repeat or for any search key press.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 || keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        yesUtil.show();
    }

    @Override
    public void payWeiXin(PayEntity.OrderWeixinBean bean) {
        // Stores a global pay type before launching the payment, for code elsewhere that handles
        // the WeChat result.
        Config.WX_PAY_TYPE = 1;
        PayUtils.WxPayOrder(bean);
    }

    @Override
    public void payZhiFuBao(String orderString) {
        PayUtils.aliPay(mActivity, orderString, payZFBHander, 1001);
    }

    public void showCouponPop() {
        // A new popup is built on each tap, given the current price and coupon id.
        couponPopWindow = new CouponPopWindow(mActivity, offerPrice, selectCouponId);
        couponPopWindow.showAtLocation((View) findViewById(R.id.main_view), Gravity.CENTER, 0, 0);
        couponPopWindow.setOnChoicePopListener(new CouponPopWindow.OnPopCancelListener() {
            @Override
            public void onCancel(int howMuch, String content, String coupon_id) {
                // An empty content string means no coupon was picked, so the current coupon,
                // saving and total stay as they were.
                if (!CommonUtils.isNull(content)) {
                    selectCouponId = coupon_id;
                    tvHowMuchCounpon.setText(content);
                    tvHowMuch.setText("省" + howMuch);
                    // For example an offer price of 120.0 and a saving of 20 shows "100.0", since
                    // the double is concatenated as text.
                    tvMoney.setText((offerPrice - howMuch) + "");
                }
            }
        });
    }

    @Override
    public void initReleaseOrder(GetReleaseOrderEntity entity) {
        String createTime = DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(entity.getCreate_time()));
        tvCreateTime.setText(createTime);
        String demand = CommonUtils.formatNull(entity.getDemand());
        // The demand field holds a JSON array of repair items; the first item fills the header,
        // the rest fill the list.
        List<RepairBean> repairBeanList = new Gson().fromJson(demand, new TypeToken<List<RepairBean>>() {
        }.getType());
        // An empty demand gives an empty first entry, so the header and the images stay blank.
        if (CommonUtils.isNull(repairBeanList)) {
            repairBeanList = new ArrayList<>(Collections.singletonList(new RepairBean()));
        }
        RepairBean firstBean = repairBeanList.get(0);
        String detail = CommonUtils.formatNull(firstBean.getSmall_class());
        String describe = CommonUtils.formatNull(firstBean.getDescribe());
        String urlSet = CommonUtils.formatNull(firstBean.getUrl_set());
        tvDetail.setText(detail);
        tvDescribe.setText(describe);
        if (!CommonUtils.isNull(urlSet)) {
            List<String> imagelist = null;
            if (!CommonUtils.isNull(urlSet)) {
                imagelist = new ArrayList<>();
                // A comma-separated string such as "a.jpg,b.jpg" gives two images; a string
                // without a comma becomes a one-item list.
                if (urlSet.indexOf(",") != -1) {
                    imagelist = Arrays.asList(urlSet.split(","));
                } else {
                    imagelist.add(urlSet);
                }
            }
            GvImageAdapter gvAdapter = new GvImageAdapter(mActivity, imagelist);
            gvOrderInfo.setAdapter(gvAdapter);
            gvOrderInfo.setVisibility(View.VISIBLE);
        } else {
            gvOrderInfo.setVisibility(View.GONE);
        }
        // After the first item is removed, the list view shows only the remaining items and is
        // hidden when there are none, as with the single placeholder.
        repairBeanList.remove(0);
        if (CommonUtils.isNull(repairBeanList)) {
            lvRepairDetail.setVisibility(View.GONE);
        } else {
            RepairNumberAdapter numberAdapter = new RepairNumberAdapter(mActivity, repairBeanList);
            lvRepairDetail.setVisibility(View.VISIBLE);
            lvRepairDetail.setAdapter(numberAdapter);
        }
        String name = CommonUtils.formatNull(entity.getName());
        String phone = CommonUtils.formatNull(entity.getPhone());
        String sparePhone = CommonUtils.formatNull(entity.getSpare_phone());
        String location = CommonUtils.formatNull(entity.getLocation());
        String destination_latitude = CommonUtils.formatNull(entity.getLatitude());
        String destination_longitude = CommonUtils.formatNull(entity.getLongitude());

        tvName.setText(name);
        tvPhone.setText(phone);
        tvPhoneBackup.setText(sparePhone);
        tvAddress.setText(location);
        // Needs both coordinates present, otherwise the start-point marker stays; the camera is
        // not moved to the destination.
        if (!CommonUtils.isNull(destination_latitude) && !CommonUtils.isNull(destination_longitude)) {
            if(isFirstAddMark){
                isFirstAddMark=false;
                setMapMarker(CommonUtils.formatDouble(destination_latitude), CommonUtils.formatDouble(destination_longitude));
            }
        }
        CommonUtils.formatNull(entity.getEnd_price_time());
        // The countdown ring is always hidden here.
        rpbTime.setVisibility(View.GONE);
        String cost = CommonUtils.formatNull(entity.getCost());
        offerPrice = CommonUtils.formatDouble(cost);
        String offerMessage = CommonUtils.formatNull(entity.getOfficial_message());
        // The price section hides only when both the message and the cost are empty; for example a
        // cost of "88" shows "88.0".
        if (CommonUtils.isNull(offerMessage) && CommonUtils.isNull(cost)) {
            layoutFeedback.setVisibility(View.GONE);
        } else {
            layoutFeedback.setVisibility(View.VISIBLE);
            tvMoney.setText(offerPrice + "");
            tvFeedback.setText(offerMessage);
        }
    }

    /**
     * Static with a weak reference, so a pending message does not keep a finished activity alive.
     */
    private static class PayZFBHander extends Handler {
        private WeakReference<Activity> viewReference;//定义一个弱引用对象

        public PayZFBHander(Activity activity) {
            viewReference = new WeakReference(activity);//构造方法中初始化
        }

        @Override
        public void handleMessage(Message msg) {
            OrderImmediatelyActivity activity = (OrderImmediatelyActivity) viewReference.get();//弱引用activity

            switch (msg.what) {
                // 1001 matches the code passed in payZhiFuBao; msg.obj is expected to be the
                // result map.
                case 1001:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Only status "9000" takes the success branch; any other status shows its
                    // result text with a failure toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtils.showToastShort("支付成功");
                        // The success toast shows even if the activity is gone, but the success
                        // dialog opens only while it still exists.
                        if (activity != null) {
                            activity.payOrderSuccess();
                        }
                    } else {
                        ToastUtils.showToastShort(resultInfo + ":支付失败");
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    }
}
