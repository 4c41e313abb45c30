/*
 * Final verification step of an order: the user types a code and submits it together with the
 * order number from the Intent through presenter.enterPayOrder. The presenter answers with
 * paySuccess, which opens ValidationScoreActivity under CHECK_AND_PAY_SUCCESS, or with
 * goToSetUpPay, which shows a prompt leading to UpdatePayPwdActivity. When the score screen
 * returns that same code, this screen passes it to its own caller and closes. The toolbar menu and
 * the phone text both start the call-permission request, and initCallPermissions either dials or
 * shows a toast.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.persional.UpdatePayPwdActivity;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.dialog.DialogYesOrNoUtil;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.presenter.OrderFullPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.IdentifyingCodeView;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.view.OrderFullView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 订单完成页面
 */

public class OrderFullActivity extends BaseActivity<OrderFullPresenterImpl, OrderFullView> implements OrderFullView {
    //流程
    OrderProcessView orderProcess;
    //验证码
    IdentifyingCodeView idcvCode;
    //订单号
    String order = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_order_full;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected OrderFullPresenterImpl initPresenter() {
        return new OrderFullPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    /**
     * Any menu item starts the permission request; the item clicked is not checked.
     */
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

    /**
     * Presenter callback used when no payment password exists; nothing is submitted until the user
     * sets one and presses submit again.
     */
    @Override
    public void goToSetUpPay() {
        //设置支付密码
        showSetUpContent();
    }

    /**
     * 显示去设置支付密码的提示框
     */
    private void showSetUpContent() {
        //dialog对象
        final DialogYesOrNoUtil yesUtil = new DialogYesOrNoUtil(mActivity);
        yesUtil.setDialogTitle("提示");
        yesUtil.setContent("当前无支付密码，是否去设置支付密码?");
        yesUtil.setYesText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open under the password screen, so the user returns here to
                // retry the code.
                startActivity(new Intent(mActivity, UpdatePayPwdActivity.class));
                yesUtil.dismiss();
            }
        });
        yesUtil.setNoText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesUtil.dismiss();
            }
        });
        //设置返回键及点击Dialog外部区域不关闭Dialog
        yesUtil.setCancelBack(false);
        yesUtil.setCanceledOnTouchOutside(false);
        //设置Dialog监听事件，主要监听keyCode ,以及对onBackPressed 方法的处理
        yesUtil.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes the first back press and the search key, so neither
                // closes the prompt and only the two buttons dismiss it; a repeated back event
                // returns false and gets default handling.
                return ((keyCode == KeyEvent.KEYCODE_BACK &&
                        keyEvent.getRepeatCount() == 0) ||
                        keyCode == KeyEvent.KEYCODE_SEARCH);
            }
        });
        //显示 Dialog 框
        yesUtil.show();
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
        idcvCode = $(R.id.idcv_code);
        // The submit button and the phone text are routed to onClick below by view id.
        $(R.id.btn_submit).setOnClickListener(this);
        $(R.id.tv_phone).setOnClickListener(this);
    }


    /**
     * Only the order number is read here; the code is read from the view at the moment submit is
     * pressed.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取订单号
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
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
    public void onClick(View view) {
        switch (view.getId()) {
            //点击联系客服
            case R.id.tv_phone:
                // Same permission flow as the menu item, so both entry points end in
                // initCallPermissions.
                presenter.initCallPermissions(mActivity, "4000000000");
                break;
            //验证验证码
            case R.id.btn_submit:
                //点击验证
                presenter.enterPayOrder(order,
                        idcvCode.getTextContent());
                break;
        }
    }

    /**
     * The score screen is started for a result so that its success can be forwarded in
     * onActivityResult.
     */
    @Override
    public void paySuccess() {
        //支付成功 跳转到福米结算评价成功页面
        startActivityForResult(new Intent(mActivity, ValidationScoreActivity.class)
                .putExtra("order", order), OrderListFragment.CHECK_AND_PAY_SUCCESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a CHECK_AND_PAY_SUCCESS request that also returns CHECK_AND_PAY_SUCCESS is
        // forwarded and closes the screen; any other result leaves the user here.
        switch (requestCode) {
            case OrderListFragment.CHECK_AND_PAY_SUCCESS:
                if (resultCode == OrderListFragment.CHECK_AND_PAY_SUCCESS) {
                    setResult(OrderListFragment.CHECK_AND_PAY_SUCCESS);
                    finish();
                }
                break;
        }
    }
}
