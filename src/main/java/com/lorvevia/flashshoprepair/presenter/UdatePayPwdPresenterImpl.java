/*
 * Validates and submits a withdrawal password reset, and requests the SMS code it needs.
 * sendSmsCode checks the phone and calls the model. On success it toasts, notifies the view and
 * starts a shared 60-second countdown. resetWithdrawalsPassword checks every field in a fixed
 * order and shows only the first failure. When all checks pass it submits, and closes the screen
 * on a non-null result.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.os.CountDownTimer;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.UpdatePayPwdModel;
import com.lorvevia.flashshoprepair.model.UpdatePayPwdModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.UdatePayPwdView;

public class UdatePayPwdPresenterImpl extends BasePresenterImpl<UdatePayPwdView> implements UdatePayPwdPresenter {
    /**
     * Runs 60,000 ms with a tick every 1,000 ms, so the view sees roughly one onTick per second
     * for a minute. If the view has been detached (getMvpView returns null), the timer cancels
     * itself instead of calling into it.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {//自定义类继承CountDownTimer
        @Override
        public void onTick(long millisUntilFinished) {
            if(getMvpView()!=null) {
                getMvpView().onTick(millisUntilFinished);
            }else{
                if(timer!=null){
                    timer.cancel();
                }
            }
        }

        @Override
        public void onFinish() {
            if(getMvpView()!=null) {
                getMvpView().onFinish();
            }else{
                if(timer!=null){
                    timer.cancel();
                }
            }
        }
    };
    private UpdatePayPwdModel updatePayPwdModel = new UpdatePayPwdModelImpl();

    @Override
    public void resetWithdrawalsPassword(String phone, String smsCode, String newPayPassword, String confirm) {
        // Checks stop at the first failure and each shows a short toast. The request is sent only
        // if every check passes.
        if(CommonUtils.isNull(phone)){
            ToastUtils.showToastShort(R.string.please_input_phone);
        }else if(!UIUtils.checkPhone(phone)){
            ToastUtils.showToastShort(R.string.no_phone);
        } else if(CommonUtils.isNull(smsCode)){
            ToastUtils.showToastShort(R.string.please_input_code);
        } else if(CommonUtils.isNull(newPayPassword)){
            ToastUtils.showToastShort(R.string.please_input_new_pay_pwd);
        } else if(newPayPassword.length()!=6){
            ToastUtils.showToastShort(R.string.pay_pwd_length);
        } else if(!newPayPassword.equals(confirm)){
            ToastUtils.showToastShort(R.string.pwd_confirm);
        } else{
            // Only the new password goes to the server, because confirm is used just for the local
            // comparison above. Unlike sendSmsCode, no dialog is shown before this request.
            updatePayPwdModel.resetWithdrawalsPassword(phone,smsCode,newPayPassword).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/resetWithdrawalsPassword",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    // The screen closes only for a non-null result. Otherwise nothing more happens
                    // in this method.
                    if(baseResult!=null){
                        getMvpView().finishActivity();
                    }
                }
            });
        }
    }

    @Override
    public void sendSmsCode(String phone) {
        // Only the phone is validated. The dialog is shown after validation passes, so invalid
        // input never shows it.
        if(CommonUtils.isNull(phone)){
            ToastUtils.showToastShort(R.string.please_input_phone);
        }else if(!UIUtils.checkPhone(phone)){
            ToastUtils.showToastShort(R.string.no_phone);
        } else{
            getMvpView().showDialog(false);
            updatePayPwdModel.sendSmsCode(phone).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/sendSmsCode",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    if(baseResult!=null){
                        ToastUtils.showToastShort(R.string.send_successfully);
                        getMvpView().onStartQueryCode();
                        // The countdown starts only after a non-null server result, so a failed
                        // send starts no countdown.
                        timer.start();
                    }
                }
            });
        }
    }
}
