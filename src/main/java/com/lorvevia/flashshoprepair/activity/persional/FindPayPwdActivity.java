/*
 * Runs the recover-payment-password flow by SMS code. initData asks the presenter for the phone
 * number, and setPhoneInfo stores the raw number in mobile while showing a separate display text.
 * The query button sends a code to that stored number. Submit passes the number and the typed code
 * to presenter.next, and a successful submit() opens ResetPayPwdActivity. onStartQueryCode, onTick
 * and onFinish drive the query button through disabled, counting down and re-enabled states.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.FindPayPwdPresenterImpl;
import com.lorvevia.flashshoprepair.util.customview.IdentifyingCodeView;
import com.lorvevia.flashshoprepair.view.FindPayPwdView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class FindPayPwdActivity extends BaseActivity<FindPayPwdPresenterImpl, FindPayPwdView> implements FindPayPwdView {

    IdentifyingCodeView identifyingCode;
    TextView tvPhoneInfo;
    Button queryCode;

    /**
     * Holds the empty string until setPhoneInfo runs, so a click before then sends an empty number
     * to the presenter.
     */
    String mobile = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_find_pay_pwd;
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
    protected FindPayPwdPresenterImpl initPresenter() {
        return new FindPayPwdPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("找回支付密码");
        identifyingCode = $(R.id.idcv_code);
        tvPhoneInfo = $(R.id.tv_phone_info);
        queryCode = $(R.id.btn_query_code);
        // The activity itself handles clicks; onClick tells the two buttons apart by view id.
        queryCode.setOnClickListener(this);

        $(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getMobile();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                presenter.next(mobile, identifyingCode.getTextContent());
                break;
            case R.id.btn_query_code:
                presenter.sendSmsCode(mobile);
                break;
        }
    }

    @Override
    public void submit() {
        startActivity(new Intent(mActivity, ResetPayPwdActivity.class));
        // Closing this screen means going back from the reset screen skips the code step.
        finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, e.g. 59500 ms shows as 59.
        queryCode.setText(millisUntilFinished / 1000 + "秒后可重发");
    }

    @Override
    public void onFinish() {
        // Reverses onStartQueryCode once the countdown ends, so a new code can be requested.
        queryCode.setEnabled(true);
        queryCode.setBackgroundResource(R.drawable.btn_forget);
        queryCode.setText("获取验证码");
    }

    @Override
    public void onStartQueryCode() {
        queryCode.setBackgroundResource(R.drawable.btn_forget_query);
        // Disabling blocks repeat requests until onFinish re-enables the button.
        queryCode.setEnabled(false);
    }

    @Override
    public void setPhoneInfo(String phone, String phoneInfo) {
        // Only phone is used in later requests; phoneInfo is shown and nothing more.
        this.mobile = phone;
        tvPhoneInfo.setText(phoneInfo);
    }
}
