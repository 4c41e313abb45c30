/*
 * Lets the user move the account's bound phone from the old number to a new one, using an SMS code
 * sent to the old number. Button clicks read the three text fields and pass them to the presenter.
 * The code button is then driven through the view callbacks: onStartQueryCode disables it, onTick
 * shows the countdown and onFinish restores it. On success the new number is stored locally and
 * handed back to the calling screen as the activity result.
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
import com.lorvevia.flashshoprepair.presenter.UpdateBindPhonePresenterImpl;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.UpdateBindPhoneView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class UpdateBindPhoneActivity extends BaseActivity<UpdateBindPhonePresenterImpl,UpdateBindPhoneView> implements UpdateBindPhoneView {

    EditText etOldPhone;
    EditText etCode;
    EditText etNewPhone;
    Button queryCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_update_bind_phone;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected UpdateBindPhonePresenterImpl initPresenter() {
        return new UpdateBindPhonePresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("修改绑定手机号");
        etOldPhone = $(R.id.et_old_phone);
        etCode = $(R.id.et_code);
        etNewPhone = $(R.id.et_new_phone);
        queryCode = $(R.id.btn_query_code);
        // The activity itself listens to both buttons, and onClick tells them apart by view id.
        queryCode.setOnClickListener(this);
        $(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                presenter.updateBindPhone(UIUtils.getStrEditView(etOldPhone),
                        UIUtils.getStrEditView(etCode),UIUtils.getStrEditView(etNewPhone));
                break;
            case R.id.btn_query_code:
                // The code is requested for the old number, not the new one.
                presenter.sendSmsCode(UIUtils.getStrEditView(etOldPhone));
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
    public void onTick(long millisUntilFinished) {
        // Integer division drops the partial second, so 59500 ms remaining shows as 59 and the
        // last partial second shows as 0.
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
        // The button is disabled here and re-enabled only in onFinish, so a second code cannot be
        // requested while the countdown runs.
        queryCode.setBackgroundResource(R.drawable.btn_forget_query);
        queryCode.setEnabled(false);
    }

    @Override
    public void updateBindPhoneSuccess(String new_phone) {
        // The stored phone is the login name and the pay-password SMS target, so it follows the move.
        SPUtil.put("phone", new_phone);
        // The result code and the new_phone extra reach whichever activity started this one for a
        // result, and finish then returns there.
        setResult(AccountSecurityActivity.UPDATE_PHONE_SUCCESS,new Intent().putExtra("new_phone",new_phone));
        finish();
    }
}
