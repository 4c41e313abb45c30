/*
 * Changes the pay password through SMS verification. The user enters a phone number, requests a
 * code, and then submits the code with the new password typed twice. A forgotten-password link
 * opens FindPayPwdActivity instead. The code button follows the same countdown contract as the
 * bind-phone screen: onStartQueryCode disables it, onTick relabels it and onFinish restores it.
 * finishActivity is the success path, which shows a toast and closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.UdatePayPwdPresenterImpl;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.UdatePayPwdView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class UpdatePayPwdActivity extends BaseActivity<UdatePayPwdPresenterImpl,UdatePayPwdView> implements UdatePayPwdView {

    EditText etCurrentPayPwd;
    EditText etNewPayPwd;
    EditText etConfirmNewPayPwd;
    /**
     * Shared with the countdown callbacks, which change its label, background and enabled state.
     */
    Button queryCode;
    EditText etPhone;
    EditText etCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_update_pay_pwd;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected UdatePayPwdPresenterImpl initPresenter() {
        return new UdatePayPwdPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("修改支付密码");
        etCurrentPayPwd = $(R.id.et_current_pay_pwd);
        etNewPayPwd = $(R.id.et_new_pay_pwd);
        etConfirmNewPayPwd = $(R.id.et_confirm_new_pay_pwd);
        queryCode = $(R.id.btn_query_code);
        etPhone = $(R.id.et_phone);
        etCode = $(R.id.et_code);
        // All three clickable views share this activity as their listener, and onClick dispatches
        // on view id.
        queryCode.setOnClickListener(this);
        $(R.id.btn_submit).setOnClickListener(this);
        $(R.id.tv_forget_pay).setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                presenter.resetWithdrawalsPassword(UIUtils.getStrEditView(etPhone),UIUtils.getStrEditView(etCode),
                        UIUtils.getStrEditView(etNewPayPwd),UIUtils.getStrEditView(etConfirmNewPayPwd));
                break;
            case R.id.btn_query_code:
                presenter.sendSmsCode(UIUtils.getStrEditView(etPhone));
                break;
            case R.id.tv_forget_pay:
                // Opens the recovery screen on top of this one, and this activity stays on the
                // back stack.
                startActivity(new Intent(mActivity,FindPayPwdActivity.class));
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

    @Override
    public void finishActivity() {
        // Shown before finish so the toast outlives the closing screen.
        ToastUtils.showToastShort("修改成功");
        finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division, so 3999 ms remaining reads 3.
        queryCode.setText(millisUntilFinished / 1000 + "秒后可重发");
    }

    @Override
    public void onFinish() {
        queryCode.setEnabled(true);
        queryCode.setBackgroundResource(R.drawable.btn_forget);
        queryCode.setText("获取验证码");
    }

    @Override
    public void onStartQueryCode() {
        queryCode.setBackgroundResource(R.drawable.btn_forget_query);
        // The background is swapped first and the button then disabled; onFinish reverses both and
        // resets the label.
        queryCode.setEnabled(false);
    }

}
