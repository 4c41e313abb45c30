/*
 * For an order under repair, shows a payment countdown and a list of price-change notices.
 * initData asks the presenter for the countdown deadline and for page 1 of the notices when an
 * order number is present. initPayPaidCountdown turns the deadline, in seconds, into the seconds
 * remaining for TimerView, whose timeOver callback opens ValidationScoreActivity. The pay button
 * opens OrderFullActivity, and a CHECK_AND_PAY_SUCCESS or RETURN_ORDER_LIST result from there is
 * passed to this screen's caller. Tapping a notice opens the refund, extra-charge or top-up screen
 * chosen by its money type.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.InMaintenanceAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.presenter.OrderFullCountDownPayPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.util.customview.TimerView;
import com.lorvevia.flashshoprepair.view.OrderFullCountDownPayView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修中，变价提醒
 */

public class OrderFullCountDownPayActivity extends BaseActivity<OrderFullCountDownPayPresenterImpl, OrderFullCountDownPayView> implements OrderFullCountDownPayView, TimerView.OnTimerListener, AdapterView.OnItemClickListener {
    OrderProcessView orderProcess;
    //倒计时
    TimerView tvCountDown;
    //提醒价格列表
    MyListView lvPriceFluctuation;
    //列表适配器
    InMaintenanceAdapter mAdapter;
    //数据集合
    List<GetPriceFluctuationEntity> mList = new ArrayList<>();
    //页数
    int page = 1;
    //订单号
    String order = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_order_full_count_down_pay;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected OrderFullCountDownPayPresenterImpl initPresenter() {
        return new OrderFullCountDownPayPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //联系客服
        //动态申请拨号权限
        presenter.initCallPermissions(mActivity, "4000000000");
        return true;
    }

    @Override
    public void initCallPermissions(boolean pass, String phone) {
        if (pass) {
            //拨号
            presenter.callPhone(mActivity, phone);
        } else {
            //申请权限
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    public void loadMoreData(List list) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("订单完成");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderProcess = $(R.id.order_process);
        tvCountDown = $(R.id.tv_count_down);
        lvPriceFluctuation = $(R.id.lv_price_fluctuation);
        $(R.id.btn_pay).setOnClickListener(this);
        $(R.id.tv_phone).setOnClickListener(this);

        //添加倒计时回调监听
        tvCountDown.setOnTimerListener(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取订单号
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        // With no order number, neither request is made, no timer starts and the list stays empty.
        if (!CommonUtils.isNull(order)) {
            //获取预约支付倒计时
            presenter.getPayPaidCountdown(order);
            //请求获取维修中的价格变动提醒列表
            presenter.getPriceFluctuation(order, 1);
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

    @Override
    public void initPayPaidCountdown(int pay_paid_countdown_time) {
        //判断日期是否过期
        String countdown_time = CommonUtils.formatNull(pay_paid_countdown_time);
        //判空
        if (!CommonUtils.isIntZero(countdown_time)) {
            //秒转换为毫秒
            countdown_time = countdown_time + "000";
            //判断小于当前时间日期
            if (DateFormatUtil.lessCurrentTime(countdown_time)) {
                ToastUtils.showToastShort(R.string.deprecated);
            } else {
                //拿到当前时间差
                long lastTime = (Long.parseLong(countdown_time) - System.currentTimeMillis()) / 1000;
                tvCountDown.startTiming(lastTime);
            }
        } else {
            ToastUtils.showToastShort(R.string.deprecated);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击联系客服
            case R.id.tv_phone:
                presenter.initCallPermissions(mActivity, "4000000000");
                break;
            //点击预约，进入订单完成页面
            case R.id.btn_pay:
                //跳转到订单完成页面
                startActivityForResult(new Intent(mActivity, OrderFullActivity.class)
                        .putExtra("order", order), OrderListFragment.CHECK_AND_PAY_SUCCESS);
                break;
        }
    }


    /**
     * Opens the score screen for this order and closes this one; called from timeOver when the
     * timer reaches its end.
     */
    public void countDownFinish() {
        //倒计时结束 跳转到福米结算评价页面
        startActivityForResult(new Intent(mActivity, ValidationScoreActivity.class)
                .putExtra("order", order), OrderListFragment.CHECK_AND_PAY_SUCCESS);
        finish();
    }

    @Override
    public void timeOver() {
        //倒计时结束
        countDownFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Two result codes are passed unchanged to the caller and close this screen; any other
            // result leaves it open.
            case OrderListFragment.CHECK_AND_PAY_SUCCESS:
                if (resultCode == OrderListFragment.CHECK_AND_PAY_SUCCESS) {
                    setResult(OrderListFragment.CHECK_AND_PAY_SUCCESS);
                    finish();
                } else if (resultCode == OrderListFragment.RETURN_ORDER_LIST) {
                    setResult(OrderListFragment.RETURN_ORDER_LIST);
                    finish();
                }
                break;
        }
    }

    @Override
    public void initPriceFluctuation(List list) {
        //赋值给全局 数据集合
        mList = list;
        mAdapter = new InMaintenanceAdapter(mActivity, mList);
        lvPriceFluctuation.setAdapter(mAdapter);

        //用于点击的回调方法
        lvPriceFluctuation.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取订单状态
        GetPriceFluctuationEntity entity = mList.get(position);
        //1:  需要加单缴费  2:  需要退款  3:需要补价
        int type = entity.getMoney_type();
        entity.getStatus();
        // Each money type opens its screen with the entity, isShow true and a request code taken
        // from InMaintenanceActivity; any other value opens nothing.
        switch (type) {
            case 2:
                //返回 结果码
                startActivityForResult(new Intent(mActivity, RetreatActivity.class)
                        .putExtra("entity", entity)
                        .putExtra("isShow", true), InMaintenanceActivity.HANDLER_RETREAT_SUCCESS);
                break;
            case 1:
                //返回 结果码
                startActivityForResult(new Intent(mActivity, IncreasedSingleActivity.class)
                        .putExtra("entity", entity)
                        .putExtra("isShow", true), InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS);
                break;
            case 3:
                //返回 结果码
                startActivityForResult(new Intent(mActivity, SupplementaryPriceActivity.class)
                        .putExtra("entity", entity)
                        .putExtra("isShow", true), InMaintenanceActivity.HANDLER_CHUAJIA_SUCCESS);
                break;
        }
    }
}
