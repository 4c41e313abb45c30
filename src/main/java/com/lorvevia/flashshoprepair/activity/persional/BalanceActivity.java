/*
 * Shows the user's balance and opens the recharge, withdrawal, coupon and transaction-history
 * screens. initData asks the presenter for the balance, which arrives through initBalance.
 * Recharge is launched for a result with RECHARGE_SUCCESS. When it returns, the balance is updated
 * locally from the returned amount, so the TextView's text is also the value the new sum is built
 * on.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.BalancePresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.BalanceView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.math.BigDecimal;

/**
 * 余额查询
 */
public class BalanceActivity extends BaseActivity<BalancePresenterImpl, BalanceView> implements BalanceView {
    TextView tvMoney;
    /**
     * Serves both as the request code and as the result code expected back from RechargeActivity.
     */
    public static final int RECHARGE_SUCCESS = 456;

    @Override
    protected int getContentView() {
        return R.layout.activity_balance;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected BalancePresenterImpl initPresenter() {
        return new BalancePresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("余额");
        tvMoney=$(R.id.tv_money);
        $(R.id.layout_pay).setOnClickListener(this);
        $(R.id.layout_cash).setOnClickListener(this);
        $(R.id.layout_coupon).setOnClickListener(this);
        $(R.id.layout_details).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_pay:
                // Only recharge waits for a result. After a withdrawal or coupon visit, this
                // screen does not refresh the balance it shows.
                startActivityForResult(new Intent(mActivity, RechargeActivity.class),RECHARGE_SUCCESS);
                break;
            case R.id.layout_cash:
                startActivity(new Intent(mActivity, CashActivity.class));
                break;
            case R.id.layout_coupon:
                startActivity(new Intent(mActivity, CouponActivity.class));
                break;
            case R.id.layout_details:
                startActivity(new Intent(mActivity, BillDetailActivity.class));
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
     * The presenter's string is shown as given. A later recharge parses this same text back into a
     * number.
     */
    @Override
    public void initBalance(String balance) {
        tvMoney.setText(balance);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case RECHARGE_SUCCESS:
                // A different result code, such as a cancel, leaves the balance untouched.
                if (resultCode==RECHARGE_SUCCESS){
                    // The new balance is the recharge amount plus the text currently shown, not a
                    // fresh server value, added in decimal. For example, "100.00" plus "50" displays
                    // "150.00".
                    String rechargeMoney = CommonUtils.formatNull(data.getStringExtra("recharge"));
                    String balance = CommonUtils.formatNull(UIUtils.getStrTextView(tvMoney));
                    // If the recharge extra is empty, the update is skipped and the shown text
                    // stays as it was.
                    if (!CommonUtils.isNull(rechargeMoney)){
                        BigDecimal newBalance=BigDecimal.valueOf(CommonUtils.formatDouble(rechargeMoney)).add(BigDecimal.valueOf(CommonUtils.formatDouble(balance)));
                        // setScale(2, ROUND_HALF_UP) keeps two decimals, so a sum of 10.005 shows
                        // as 10.01. toPlainString avoids exponent notation for very large or very
                        // small values.
                        tvMoney.setText(newBalance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                    }
                }
                break;
        }
    }
}
