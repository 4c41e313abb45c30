/*
 * Changes the login password: on submit, the current, new and confirmed passwords are passed to
 * SetLoginPwdPresenterImpl, and setLoginPasswordSuccess, the SetLoginPwdView callback, shows a
 * toast and closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.SetLoginPwdPresenterImpl;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.SetLoginPwdView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 设置登陆密码
 */
public class SetLoginPwdActivity extends BaseActivity<SetLoginPwdPresenterImpl, SetLoginPwdView> implements SetLoginPwdView {
    EditText etCurrentPwd;

    EditText etNewPwd;

    EditText etConfirmNewPwd;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_login_pwd;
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
    protected SetLoginPwdPresenterImpl initPresenter() {
        return new SetLoginPwdPresenterImpl();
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
        setTitle("设置登陆密码");

        etCurrentPwd = $(R.id.et_current_pwd);
        etNewPwd = $(R.id.et_new_pwd);
        etConfirmNewPwd = $(R.id.et_confirm_new_pwd);

        $(R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * Nothing loads on start; the screen only reacts to the submit button.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The order follows setLoginPassword's parameters: current, new, confirmation. No
                // check happens here.
                presenter.setLoginPassword(UIUtils.getStrEditView(etCurrentPwd), UIUtils.getStrEditView(etNewPwd), UIUtils.getStrEditView(etConfirmNewPwd));
                break;
        }
    }

    @Override
    public void setLoginPasswordSuccess() {
        // The screen stays open until this callback runs.
        ToastUtils.showToastShort("修改成功");
        finish();
    }
}
