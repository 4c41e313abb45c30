/*
 * Shows one order's details and lets the user go on to request a safety check for it. initData
 * reads the order key from the "order" intent extra and asks the presenter for that order, and
 * initReleaseOrder later fills the text views and the repair list from the returned entity. The
 * "isShow" extra switches the screen to a view-only details mode, which hides the apply button and
 * is also the only mode that can show the master's offer. A successful ApplySafeActivity result is
 * passed back to the caller before this screen closes. The menu item runs a permission check
 * through the presenter, which answers through initCallPermissions.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.LvRepairAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.presenter.AcceptedOrderPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.view.AcceptedOrderView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 已验收订单
 */
public class AcceptedOrderActivity extends BaseActivity<AcceptedOrderPresenterImpl, AcceptedOrderView> implements AcceptedOrderView {
    TextView tvOrder;
    TextView tvCreateTime;
    MyListView lvRepairDetail;
    TextView tvMoney;
    LinearLayout layoutMoneyMaster;
    TextView tvMoneyMaster;
    TextView tvName;
    TextView tvPhone;
    TextView tvPhoneBackup;
    TextView tvAddress;

    /**
     * Order key from the intent, kept so the same key is used for the fetch in initData and for
     * the ApplySafeActivity launch in onClick.
     */
    String order = "";
    /**
     * True when the caller wants the view-only details mode; it also decides in initReleaseOrder
     * whether the master's offer row may appear.
     */
    boolean isShow;

    @Override
    protected int getContentView() {
        return R.layout.activity_accepted_order;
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
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected AcceptedOrderPresenterImpl initPresenter() {
        return new AcceptedOrderPresenterImpl();
    }

    //创建菜单加载的事件
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    //菜单点击事件
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Whichever menu item was tapped, the same fixed number is passed to the permission check,
        // not any phone from the loaded order.
        presenter.initCallPermissions(mActivity, "4000000000");
        return true;
    }

    //判断是否有拨打电话的权限
    @Override
    public void initCallPermissions(boolean pass, String phone) {
        // pass is the outcome of the presenter's permission check, so the dial happens only when
        // it is granted; otherwise a short toast is shown.
        if (pass) {
            presenter.callPhone(mActivity, phone);
        } else {
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("已验收订单");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These views are looked up here, and initReleaseOrder writes to them, so that callback
        // depends on initView having run first.
        tvOrder = $(R.id.tv_order);
        tvCreateTime = $(R.id.tv_create_time);
        lvRepairDetail = $(R.id.lv_repair_detail);
        tvMoney = $(R.id.tv_money);
        layoutMoneyMaster = $(R.id.layout_money_master);
        tvMoneyMaster = $(R.id.tv_money_master);
        tvName = $(R.id.tv_name);
        tvPhone = $(R.id.tv_phone);
        tvPhoneBackup = $(R.id.tv_phone_backup);
        tvAddress = $(R.id.tv_address);
        // The apply button is routed to this activity's onClick, which turns it into a launch of
        // ApplySafeActivity.
        $(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        isShow = getIntent().getBooleanExtra("isShow", false);
        // In view-only mode the screen gets a details title and no apply button, so the user
        // cannot start a safety check from here.
        if (isShow) {
            setTitle("订单详情");
            $(R.id.btn_apply).setVisibility(View.GONE);
        }
        presenter.getReleaseOrder(order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                startActivityForResult(new Intent(mActivity, ApplySafeActivity.class).putExtra("order", order), OrderListFragment.SAFE_FEED_BACK_SUCCESS);
                break;
        }
    }

    @Override
    public void initReleaseOrder(GetReleaseOrderEntity entity) {
        // This local shadows the order field, so the key used for the apply launch is the one from
        // the intent, not the one the server returned.
        String order = CommonUtils.formatNull(entity.getOrder());
        // The creation time is passed to the formatter as a string, not as a number.
        String createTime = DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(entity.getCreate_time()));
        String cost = CommonUtils.formatNull(entity.getCost());
        String masterOffer = CommonUtils.formatNull(entity.getOffer());
        String name = CommonUtils.formatNull(entity.getName());
        String phone = CommonUtils.formatNull(entity.getPhone());
        String sparePhone = CommonUtils.formatNull(entity.getSpare_phone());
        String location = CommonUtils.formatNull(entity.getLocation());
        tvOrder.setText(order);
        tvCreateTime.setText(createTime);
        tvMoney.setText(cost);
        tvName.setText(name);
        tvPhone.setText(phone);
        tvPhoneBackup.setText(sparePhone);
        tvAddress.setText(location);
        String demand = CommonUtils.formatNull(entity.getDemand());
        Gson gson = new Gson();
        // The demand field holds a JSON array that Gson parses into RepairBean items for the
        // inline list; text that is not valid JSON makes Gson throw.
        List<RepairBean> repairBeanList = gson.fromJson(demand, new TypeToken<List<RepairBean>>() {
        }.getType());
        LvRepairAdapter adapter = new LvRepairAdapter(mActivity, repairBeanList);
        lvRepairDetail.setAdapter(adapter);
        // The offer row stays only in view-only mode with a non-empty offer other than exactly
        // "0.00": "120.00" with isShow true is shown, while "0.00", or any offer when isShow is
        // false, hides it.
        if (CommonUtils.isNull(masterOffer) || masterOffer.equals("0.00") || !isShow) {
            layoutMoneyMaster.setVisibility(View.GONE);
        } else {
            tvMoneyMaster.setText(masterOffer);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //申请安检
            case OrderListFragment.SAFE_FEED_BACK_SUCCESS:
                // The request code is also used as the expected result code; on a match it is
                // forwarded to the caller, and AllOrderActivity then removes the row it opened
                // this screen from.
                if (resultCode == OrderListFragment.SAFE_FEED_BACK_SUCCESS) {
                    setResult(OrderListFragment.SAFE_FEED_BACK_SUCCESS);
                    finish();
                }
                break;
        }
    }
}
