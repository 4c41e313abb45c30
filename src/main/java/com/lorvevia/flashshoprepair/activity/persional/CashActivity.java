/*
 * Withdraws money to a WeChat or Alipay account. initData fetches the balance, and initBalance
 * both displays it and stores it in balance. Tapping either payment icon sets type and updates
 * both icon images and the account hint. The confirm button sends the stored balance, the type and
 * the three typed fields to the presenter. On success the presenter calls confirmSuccess, which
 * shows a toast and closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.presenter.CashPresenterImpl;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.CashView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 提现
 */
public class CashActivity extends BaseActivity<CashPresenterImpl, CashView> implements CashView {
    TextView tvBalance;
    EditText etCashMoney,etAccount,etCashPwd;
    ImageView ivWeiXinTicket,ivZhiTicket;
    /**
     * Stays "0" until initBalance runs, so a confirm tapped before the balance arrives sends "0".
     */
    String balance="0";
    /**
     * -1 means neither method has been chosen yet, and it is sent as is if the user confirms
     * without choosing.
     */
    int type=-1;//0、微信1、支付宝

    @Override
    protected int getContentView() {
        return R.layout.activity_cash;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected CashPresenterImpl initPresenter() {
        return new CashPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("提现");
        tvBalance=$(R.id.tv_balance);
        ivWeiXinTicket=$(R.id.iv_weixin_ticket);
        ivZhiTicket=$(R.id.iv_zhi_ticket);
        etAccount=$(R.id.et_account);
        etCashMoney=$(R.id.et_cash_money);
        etCashPwd=$(R.id.et_cash_pwd);

        ivWeiXinTicket.setOnClickListener(this);
        ivZhiTicket.setOnClickListener(this);
        $(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // all_img marks the chosen method and img_02 the other, so after a tap exactly one
            // icon looks selected and the account hint matches it.
            case R.id.iv_weixin_ticket:
                type=0;
                ivWeiXinTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                etAccount.setHint(R.string.please_input_weixin_account);
                break;
            case R.id.iv_zhi_ticket:
                type=1;
                ivZhiTicket.setImageResource(R.mipmap.all_img);
                ivWeiXinTicket.setImageResource(R.mipmap.img_02);
                etAccount.setHint(R.string.please_input_zhifubao_account);
                break;
            case R.id.btn_confirm:
                // Sends the raw text of the account, amount and password fields; no checks are
                // made here, so any validation happens in the presenter.
                presenter.OrderForUserWithdrawals(balance,type,UIUtils.getStrEditView(etAccount),UIUtils.getStrEditView(etCashMoney),UIUtils.getStrEditView(etCashPwd));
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
    public void initBalance(String money) {
        // Kept as the exact string received, so it can be passed back unchanged when the user
        // confirms.
        balance=money;
        tvBalance.setText(money);
    }

    @Override
    public void confirmSuccess() {
        // finish closes the screen once the presenter reports a successful withdrawal.
        ToastUtils.showToastShort(R.string.cash_success);
        finish();
    }

    @Override
    public void error(int code, ReadException e) {

    }

    @Override
    public void setMessage(String message, ReadException e) {

    }
}
