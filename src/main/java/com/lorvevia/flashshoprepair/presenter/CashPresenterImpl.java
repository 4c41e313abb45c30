/*
 * Runs the withdrawal screen. It loads the balance for display, checks a withdrawal request
 * against the balance the caller passes in, and submits it with the chosen payout channel. The
 * server sees only the channel, the account, the amount and the password; the balance is used only
 * for the local check.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.CashModel;
import com.lorvevia.flashshoprepair.model.CashModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.CashView;

public class CashPresenterImpl extends BasePresenterImpl<CashView> implements CashPresenter {

    private CashModel cashModel = new CashModelImpl();

    @Override
    public void getBalance() {
        getMvpView().showDialog(false);
        cashModel.getBalance().subscribe(
                new MyObserver<BaseResult<GetBalanceEntity>>("/user_api/personal/getBalance", getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetBalanceEntity> baseResult) {
                        if (baseResult != null){
                            GetBalanceEntity entity = baseResult.getData();
                            if (entity != null){
                                // Only the balance value is passed to the view; a null response or
                                // null data skips the update.
                                getMvpView().initBalance(entity.getBalance());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Checks run in order and stop at the first failure, which is shown as a toast. The numeric
     * checks come last, after price is known to be present; text that is no number counts as 0.
     */
    @Override
    public void OrderForUserWithdrawals(String balance, int type, String account, String price, String money_pass) {
        // A negative type means no payout channel has been chosen.
        if (type <0){
            ToastUtils.showToastShort(R.string.choice_cash_way);
        }else if (CommonUtils.isNull(account)){
            ToastUtils.showToastShort(R.string.please_input_cash_account);
        }else if(CommonUtils.isNull(price)){
            ToastUtils.showToastShort(R.string.please_input_cash_money);
        }else if(CommonUtils.isNull(money_pass)){
            ToastUtils.showToastShort(R.string.please_input_cash_pwd);
        }else if (CommonUtils.formatDouble(price)<100){
            ToastUtils.showToastShort(R.string.no_low_100);
        }else if (CommonUtils.formatDouble(price)>CommonUtils.formatDouble(balance)){
            ToastUtils.showToastShort(R.string.balance_no_enough);
        }else {
            String way = "";
            // type 0 maps to "weixin", and every other non-negative type maps to "alipay", so 1
            // and 2 both give "alipay".
            if (type == 0){
                way = "weixin";
            }else {
                way = "alipay";
            }
            getMvpView().showDialog(false);
            cashModel.OrderForUserWithdrawals(way, account, price, money_pass).subscribe(
                    new MyObserver<BaseResult<EmptyEntity>>("/user_api/pay/OrderForUserWithdrawals", getMvpView()) {
                        @Override
                        protected void next(BaseResult<EmptyEntity> baseResult) {
                            // Any non-null response counts as success, and its content is not
                            // read.
                            if (baseResult != null){
                                getMvpView().confirmSuccess();
                            }
                        }
                    }
            );
        }
    }
}
