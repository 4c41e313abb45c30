/*
 * Collects a phone number and an SMS code to start a password reset. The send-code button calls
 * the presenter, which drives the button as a countdown through onStartQueryCode, repeated onTick
 * calls and onFinish. The next button sends the phone and code to the presenter, and on success
 * the phone is forwarded to ResetPwdActivity.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.ForgetPwdPresenterImpl;
import com.lorvevia.flashshoprepair.util.CacheActivity;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.ForgetPwdView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenterImpl, ForgetPwdView> implements ForgetPwdView {


    @Override
    protected int getContentView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected ForgetPwdPresenterImpl initPresenter() {
        return new ForgetPwdPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers the screen with CacheActivity so a later CacheActivity.finishActivity call
        // from the reset flow can close it. The contains check keeps a duplicate out.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("忘记密码");
        queryCode = $(R.id.btn_query_code);
        etPhone = $(R.id.et_phone);
        etCode = $(R.id.et_code);
        queryCode.setOnClickListener(this);
        $(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_code:
                presenter.sendSmsCode(UIUtils.getStrEditView(etPhone));
                break;
            case R.id.btn_next:
                presenter.next(UIUtils.getStrEditView(etPhone), UIUtils.getStrEditView(etCode));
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


    Button queryCode;
    EditText etPhone;
    EditText etCode;

    @Override
    public void onTick(long millisUntilFinished) {
        queryCode.setText((millisUntilFinished / 1000) + "秒后可重发");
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
        queryCode.setEnabled(false);
    }

    @Override
    public void next() {
        startActivity(new Intent(mActivity, ResetPwdActivity.class).putExtra("phone", UIUtils.getStrEditView(etPhone)));
    }
}
