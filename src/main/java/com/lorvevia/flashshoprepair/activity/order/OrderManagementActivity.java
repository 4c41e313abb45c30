/*
 * Shows one order's progress through four steps (offer, dispatch, door quotation, final payment)
 * and opens the screen for whichever step is current. initData reads the order number and a
 * starting "type" from the intent and asks the presenter for the order detail. initReleaseOrder
 * stores that detail, switches to "pay" when the payment field is 3, and calls switchType.
 * switchType highlights one step, enables only that step's layout and, for the countdown step,
 * requests the master's end time to drive the timer. Results from the step screens are passed back
 * through setResult, and the screen then either finishes or sets a new type and reloads the
 * detail.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.presenter.OrderManagementPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.TimerView;
import com.lorvevia.flashshoprepair.view.OrderManagementView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManagementActivity extends BaseActivity<OrderManagementPresenterImpl, OrderManagementView> implements OrderManagementView {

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

    @Override
    protected int getContentView() {
        return R.layout.activity_order_management;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected OrderManagementPresenterImpl initPresenter() {
        return new OrderManagementPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu items all share one handler, onMenuItemClick, whatever item is tapped.
        getMenuInflater().inflate(R.menu.menu_ordermanage, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu item reports RETURN_ORDER_LIST to the caller and closes the screen; the item's
        // id is never checked.
        setResult(OrderListFragment.RETURN_ORDER_LIST);
        finish();
        return true;
    }

    TextView tvOrder;
    TextView tvOrderDetail;
    LinearLayout layoutOffer;
    TextView tvOffer;
    TextView tvSendWorkOrders;
    LinearLayout layoutTasking;
    TextView tvDoorQuotation;
    LinearLayout layoutDoorQuotation;
    TextView tvAcceptancePaymentc;

    //倒计时
    TimerView tvCountDownTime;
    //支付尾款
    LinearLayout layoutAcceptancePayment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("订单管理");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These views must be bound before initList runs, because initList copies four of them
        // into tvStatus by reference.
        tvOrder = $(R.id.tv_order);
        tvOrderDetail = $(R.id.tv_order_detail);
        layoutOffer = $(R.id.layout_offer);
        tvOffer = $(R.id.tv_offer);
        tvSendWorkOrders = $(R.id.tv_send_work_orders);
        layoutTasking = $(R.id.layout_tasking);
        tvDoorQuotation = $(R.id.tv_door_quotation);
        layoutDoorQuotation = $(R.id.layout_door_quotation);
        tvAcceptancePaymentc = $(R.id.tv_acceptance_paymentc);
        layoutAcceptancePayment = $(R.id.layout_acceptance_payment);
        tvCountDownTime = $(R.id.tv_count_down_time);
        // Every listener here is this activity's onClick. switchType disables three of the four
        // step layouts, and a disabled view does not fire its click listener, so only the current
        // step responds. The order-detail text is never disabled.
        tvOrderDetail.setOnClickListener(this);
        layoutOffer.setOnClickListener(this);
        layoutTasking.setOnClickListener(this);
        layoutDoorQuotation.setOnClickListener(this);
        layoutAcceptancePayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch passes the order number under "order". The request codes used here are the
        // cases handled in onActivityResult.
        switch (v.getId()) {
            case R.id.tv_order_detail:
                // This is a plain start, not for a result, so returning from the detail screen
                // triggers no refresh.
                startActivity(new Intent(mActivity, AcceptedOrderActivity.class).putExtra("order", order).putExtra("isShow", true));
                break;
            case R.id.layout_offer:
                startActivityForResult(new Intent(mActivity, OrderPricingActivity.class).putExtra("order", order), OrderListFragment.ORDER_PRICE_DETAIL);
                break;
            case R.id.layout_tasking:
                startActivityForResult(new Intent(mActivity, FindMasterActivity.class).putExtra("order", order), OrderListFragment.FIND_MASTER_SUCCESS);
                break;
            case R.id.layout_door_quotation:
                toDoorQuotation();
                break;
            case R.id.layout_acceptance_payment:
                startActivityForResult(new Intent(mActivity, OrderFullCountDownPayActivity.class).putExtra("order", order), OrderListFragment.CHECK_AND_PAY_SUCCESS);
                break;
        }
    }

    //判断是否到店
    public void toDoorQuotation() {
        // Until the order's detail has arrived it is not known which screen the step opens.
        if (orderDetail == null) {
            return;
        }
        //是否后修 到店报价
        int isToDoor = orderDetail.getEnter_to_door();
        // An enter_to_door of 1 opens InMaintenanceActivity under IN_REPAIR. Any other value opens
        // InMaintenanceScanActivity under CONFIRM_MASTER_SUCCESS, with isLateAuit true only when
        // late_status is 1. After a LATEAUDIT_SUCCESS result sets late_status to 2, the next open
        // passes false.
        if (isToDoor == 1) {
            //到店
            startActivityForResult(new Intent(mActivity, InMaintenanceActivity.class)
                    .putExtra("order", order)
                    , OrderListFragment.IN_REPAIR);
        } else {
            //待付尾款  再到店后修（正常流程）  到店报价
            startActivityForResult(new Intent(mActivity, InMaintenanceScanActivity.class)
                    .putExtra("order", order)
                    .putExtra("isLateAuit", orderDetail.getLate_status() == 1 ? true : false), OrderListFragment.CONFIRM_MASTER_SUCCESS);
        }
    }

    /**
     * Index i in tvStatus matches index i in both image arrays and the position given to
     * updateStatus: 0 offer, 1 dispatch, 2 door quotation, 3 payment.
     */
    List<TextView> tvStatus = new ArrayList<>();
    /**
     * Starting at -1 means the first updateStatus call repaints all four steps, whatever position
     * it gets.
     */
    int current = -1;
    int colorSelected;
    int colorUnSelected;
    int[] selectedImage = {R.mipmap.offer_icon_02, R.mipmap.tasking_icon_02, R.mipmap.visit_icon_02, R.mipmap.pay_icon_02};
    int[] unSelectedImage = {R.mipmap.offer_icon_01, R.mipmap.tasking_icon_01, R.mipmap.visit_icon_01, R.mipmap.pay_icon_01};

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The type chosen here is only a starting point; initReleaseOrder and onActivityResult can
        // replace it before switchType reads it.
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        type = CommonUtils.formatNull(getIntent().getStringExtra("type"));
        // The two text colours are resolved once and reused on every repaint in updateStatus.
        colorSelected = ContextCompat.getColor(mActivity, R.color.bh_333333);
        colorUnSelected = ContextCompat.getColor(mActivity, R.color.bh_666666);
        tvOrder.setText(order);
        // tvStatus is filled before the detail request goes out, so it is populated when
        // switchType later calls updateStatus.
        initList();

        getReleaseorder();
    }


    /**
     * Both fields are compared with equals in switchType and used as intent extras, so they are
     * kept as strings rather than null.
     */
    String order = "";
    String type = "";

    //订单详情
    private void getReleaseorder() {
        // The presenter is given only the order number; the returned entity is handled by
        // initReleaseOrder.
        presenter.getReleaseOrder(order);
    }

    GetReleaseOrderEntity orderDetail;

    //判断显示的位置
    private void switchType() {
        // Each known type highlights one step and enables only that step's layout. For example,
        // "find" highlights index 1 and enables only layoutTasking. An unrecognised type changes
        // neither the highlight nor which layouts are enabled.
        if (type.equals("release")) {
            updateStatus(0);

            layoutOffer.setEnabled(true);
            layoutTasking.setEnabled(false);
            layoutDoorQuotation.setEnabled(false);
            layoutAcceptancePayment.setEnabled(false);

        } else if (type.equals("find")) {
            updateStatus(1);

            layoutOffer.setEnabled(false);
            layoutTasking.setEnabled(true);
            layoutDoorQuotation.setEnabled(false);
            layoutAcceptancePayment.setEnabled(false);

        } else if (type.equals("countdown")) {
            // The end-time request is skipped when enter_to_door is 1, so in that case no
            // countdown is shown.
            updateStatus(2);
            //倒计时
            if (orderDetail.getEnter_to_door() != 1)
                presenter.getMasterWorkerAndLastTime(order);

            layoutOffer.setEnabled(false);
            layoutTasking.setEnabled(false);
            layoutDoorQuotation.setEnabled(true);
            layoutAcceptancePayment.setEnabled(false);
        } else if (type.equals("pay")) {
            updateStatus(3);

            layoutOffer.setEnabled(false);
            layoutTasking.setEnabled(false);
            layoutDoorQuotation.setEnabled(false);
            layoutAcceptancePayment.setEnabled(true);
        }
    }

    private void initList() {
        tvStatus.add(tvOffer);
        tvStatus.add(tvSendWorkOrders);
        tvStatus.add(tvDoorQuotation);
        tvStatus.add(tvAcceptancePaymentc);

    }

    public void updateStatus(int position) {
        // A repeat call with the current position does nothing. For example, updateStatus(2) from
        // -1 repaints all four steps, and a second updateStatus(2) skips the loop.
        if (position != current) {
            for (int i = 0; i < tvStatus.size(); i++) {
                TextView status = tvStatus.get(i);
                if (i == position) {
                    status.setTextColor(colorSelected);
                    Drawable drawable = ContextCompat.getDrawable(mActivity, selectedImage[i]);
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set to
                    // the minimum size first; without this the icon would have empty bounds and
                    // not be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    status.setCompoundDrawables(null, drawable, null, null);
                } else {
                    status.setTextColor(colorUnSelected);
                    Drawable drawable = ContextCompat.getDrawable(mActivity, unSelectedImage[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    status.setCompoundDrawables(null, drawable, null, null);
                }
            }
            current = position;
        }
    }


    //初始化寻找-倒计时时
    @Override
    public void initMasterWorkerAndLastTime(GetMasterWorkerAndLastTimeEntity entity) {
        // The end time is handled as a digit string; appending "000" turns seconds into
        // milliseconds, so "1234" becomes "1234000".
        String endTime = CommonUtils.formatNull(entity.getEnd_time());

        // When CommonUtils.isIntZero treats the value as zero, or the end time has already passed,
        // the user sees the same toast and no timer starts.
        if (!CommonUtils.isIntZero(endTime)) {
            endTime += "000";
            if (DateFormatUtil.lessCurrentTime(endTime)) {
                ToastUtils.showToastShort(R.string.deprecated);
            } else {
                // The remaining time is in whole seconds, truncated by integer division. An end
                // time 90,500 ms ahead gives 90.
                long lastTime = (Long.parseLong(endTime) - System.currentTimeMillis()) / 1000;
                //开始倒计时
                tvCountDownTime.setVisibility(View.VISIBLE);
                tvCountDownTime.startTiming(lastTime);
            }
        } else {
            ToastUtils.showToastShort(R.string.deprecated);
        }
    }

    //初始化订单详情
    @Override
    public void initReleaseOrder(GetReleaseOrderEntity entity) {
        orderDetail = entity;

        // A payment value of 3 overrides any type set from the intent or a result. It also hides
        // and stops the countdown before switchType shows the payment step.
        if (orderDetail.getPayment() == 3) {
            type = "pay";
            //停止倒计时
            tvCountDownTime.setVisibility(View.GONE);
            tvCountDownTime.stopTiming();
        }

        switchType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are forwarded with setResult even when this screen stays open, so the
        // caller sees the latest outcome. Branches that do not finish set a new type and reload
        // the detail, which runs switchType again.
        switch (requestCode) {
            //报价页面
            case OrderListFragment.ORDER_PRICE_DETAIL:
                if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {//接单
                    setResult(OrderListFragment.CANCEL_ORDER_SUCCESS);
                    finish();
                } else if (resultCode == OrderListFragment.PAY_ORDER_SUCCESS) {//翻单
                    setResult(OrderListFragment.PAY_ORDER_SUCCESS);
                    type = "find";
                    getReleaseorder();
                }
                break;
            //调度界面
            case OrderListFragment.FIND_MASTER_SUCCESS:
                if (resultCode == OrderListFragment.FIND_MASTER_SUCCESS) {//调度成功  一口价成功
                    //返回给派单  告诉他调度全部完成了
                    String master_work = data.getStringExtra("master_work");

                    setResult(OrderListFragment.FIND_MASTER_SUCCESS, new Intent()
                            .putExtra("master_work", master_work)
                            .putExtra("master_offer", data.getStringExtra("master_offer"))
                            .putExtra("endTime", data.getIntExtra("endTime", -1)));

                    type = "countdown";
                    getReleaseorder();

                } else if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {//接单
                    setResult(OrderListFragment.CANCEL_ORDER_SUCCESS);
                    finish();
                }
                break;
            //到店报价页面----寻找----尾款
            case OrderListFragment.CONFIRM_MASTER_SUCCESS:
                if (resultCode == OrderListFragment.CONFIRM_MASTER_SUCCESS) {//收起  到店  到店   待尾款
                    setResult(OrderListFragment.CONFIRM_MASTER_SUCCESS);

                    // The running countdown is stopped before the reload, so it no longer shows
                    // once the door-quotation step is done.
                    tvCountDownTime.setVisibility(View.GONE);
                    tvCountDownTime.stopTiming();

                    getReleaseorder();//再刷新一次

                } else if (resultCode == OrderListFragment.LATEAUDIT_SUCCESS) {//再到店
                    setResult(OrderListFragment.LATEAUDIT_SUCCESS);
                    orderDetail.setLate_status(2);
                } else if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {//返回接单
                    setResult(OrderListFragment.CANCEL_ORDER_SUCCESS);
                    finish();

                } else if (resultCode == OrderListFragment.MASTER_LATE_CANCEL_ORDER_SUCCESS) {//完工
                    setResult(OrderListFragment.MASTER_LATE_CANCEL_ORDER_SUCCESS);
                    finish();
                } else {
                    // Any other result code from the quotation screen, including a plain back
                    // press, reloads the order so the highlighted step matches the server.
                    getReleaseorder();//其他时刷新页面
                }
                break;
            //再到店
            case OrderListFragment.IN_REPAIR:
                if (resultCode == OrderListFragment.SAFE_FEED_BACK_SUCCESS) {//点击接单
                    setResult(OrderListFragment.SAFE_FEED_BACK_SUCCESS);
                    finish();
                } else if (resultCode == InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER) {
                    setResult(InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER);
                    finish();
                } else {
                    // Any result other than the two that finish the screen reloads the detail.
                    getReleaseorder();
                }
                break;
            //已立即支付尾款
            case OrderListFragment.CHECK_AND_PAY_SUCCESS:
                // Other result codes from the payment screen are ignored, and the screen stays
                // open without reloading.
                if (resultCode == OrderListFragment.CHECK_AND_PAY_SUCCESS) {
                    setResult(OrderListFragment.CHECK_AND_PAY_SUCCESS);
                    finish();
                }
                break;
        }
    }
}
