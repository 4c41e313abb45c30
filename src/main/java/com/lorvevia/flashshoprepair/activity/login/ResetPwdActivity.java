/*
 * Sets a new password for the phone number handed over by ForgetPwdActivity. initData reads the
 * "phone" extra, and the confirm button sends it with both password fields to the presenter. On
 * success, confirm calls CacheActivity.finishActivity and returns to LoginActivity.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.ResetPwdPresenterImpl;
import com.lorvevia.flashshoprepair.util.CacheActivity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.ResetPwdView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenterImpl, ResetPwdView> implements ResetPwdView {


    @Override
    protected int getContentView() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected ResetPwdPresenterImpl initPresenter() {
        return new ResetPwdPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tracked in CacheActivity, at most once, alongside the other login-flow screens.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }

        etNewPwd = $(R.id.et_new_pwd);
        etConfirmPwd = $(R.id.et_confirm_pwd);

        setTitle("重置密码");
        $(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is passed through CommonUtils.formatNull before it is stored; the field starts
        // as an empty string.
        phone = CommonUtils.formatNull(getIntent().getStringExtra("phone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Both password fields are passed as typed, with no check here.
                presenter.confirm(phone, UIUtils.getStrEditView(etNewPwd), UIUtils.getStrEditView(etConfirmPwd));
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

    EditText etNewPwd;
    EditText etConfirmPwd;

    String phone = "";

    @Override
    public void confirm() {
        CacheActivity.finishActivity();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        mActivity.finish();
    }
}
