/*
 * Shows the account's bound phone number and opens the screens that change it, the login password
 * and the payment password. initData asks the presenter for the number, which arrives through
 * setPhone. Changing the phone is launched for a result with UPDATE_PHONE_SUCCESS.
 * onActivityResult then reads the new number from the "new_phone" extra and shows it masked.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.AccountSecurityPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.view.AccountSecurityView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 账户安全
 */
public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenterImpl, AccountSecurityView> implements AccountSecurityView {
    /**
     * Used both as the request code and as the result code expected back from
     * UpdateBindPhoneActivity; onActivityResult compares against it twice.
     */
    public static final int UPDATE_PHONE_SUCCESS=111;
    TextView tvPhone;
    @Override
    protected int getContentView() {
        return R.layout.activity_account_security;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected AccountSecurityPresenterImpl initPresenter() {
        return new AccountSecurityPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("账户安全");
        tvPhone= $(R.id.tv_phone);
        $(R.id.layout_bind_phone).setOnClickListener(this);
        $(R.id.layout_login_pwd).setOnClickListener(this);
        $(R.id.layout_pay_pwd).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getPhone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_bind_phone:
                // Only this entry waits for a result, because only a phone change alters what this
                // screen displays.
                startActivityForResult(new Intent(mActivity,UpdateBindPhoneActivity.class),UPDATE_PHONE_SUCCESS);
                break;
            case R.id.layout_login_pwd:
                startActivity(new Intent(mActivity,SetLoginPwdActivity.class));
                break;
            case R.id.layout_pay_pwd:
                startActivity(new Intent(mActivity,UpdatePayPwdActivity.class));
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
     * Shows the presenter's text exactly as given; no masking is applied here.
     */
    @Override
    public void setPhone(String phone) {
        tvPhone.setText(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case UPDATE_PHONE_SUCCESS:
                // Any other result code, such as a cancel, leaves the displayed phone as it was.
                if (resultCode==UPDATE_PHONE_SUCCESS){
                    String newPhone = CommonUtils.formatNull(data.getStringExtra("new_phone"));
                    if (!CommonUtils.isNull(newPhone)){
                        // Keeps the first three and last four digits of an eleven-digit run and
                        // stars the middle four, so 12345678901 becomes 123****8901. Text without
                        // eleven consecutive digits is left unchanged.
                        newPhone=newPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    }
                    tvPhone.setText(newPhone);
                }
                break;
        }

    }
}
