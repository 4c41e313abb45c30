/*
 * Resets the payment password: on confirm, the two entries are read and passed as plain strings to
 * ResetPayPwdPresenterImpl, and finishActivity, the ResetPayPwdView callback, closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.ResetPayPwdPresenterImpl;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.ResetPayPwdView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 重置支付密码
 */
public class ResetPayPwdActivity extends BaseActivity<ResetPayPwdPresenterImpl, ResetPayPwdView> implements ResetPayPwdView {
    EditText etNewPayPwd;

    EditText etConfirmPayPwd;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_pay_pwd;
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
    protected ResetPayPwdPresenterImpl initPresenter() {
        return new ResetPayPwdPresenterImpl();
    }

    /**
     * Neither a SwipeRefreshLayout nor a LuRecyclerView is given to BaseActivity.
     */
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
        setTitle("重置支付密码");
        etNewPayPwd = $(R.id.et_new_pay_pwd);
        etConfirmPayPwd = $(R.id.et_confirm_pay_pwd);

        $(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * Nothing loads on start; the screen only reacts to the confirm button.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Both fields go as typed, the new password first and the confirmation second;
                // this method does no matching or empty check itself.
                presenter.forgetWithdrawalsPassword(UIUtils.getStrEditView(etNewPayPwd), UIUtils.getStrEditView(etConfirmPayPwd));
                break;
        }
    }

    @Override
    public void finishActivity() {
        // Closes the screen without setting a result code.
        finish();
    }
}
