/*
 * Changes the account's bound phone number using an SMS code. sendSmsCode validates the phone and
 * requests a code; on a non-null result it toasts, notifies the view and starts a shared 60-second
 * countdown. updateBindPhone validates the old phone, the code and the new phone in that order,
 * then submits. On success it passes the new number back to the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.os.CountDownTimer;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.UpdateBindPhoneModel;
import com.lorvevia.flashshoprepair.model.UpdateBindPhoneModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.UpdateBindPhoneView;

/**
 * 绑定手机号
 */

public class UpdateBindPhonePresenterImpl extends BasePresenterImpl<UpdateBindPhoneView> implements UpdateBindPhonePresenter {

    /**
     * 60,000 ms total with 1,000 ms ticks, which gives about sixty onTick calls. When the view is
     * gone, either callback cancels the timer rather than calling into a detached view.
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
    private UpdateBindPhoneModel bindPhoneModel = new UpdateBindPhoneModelImpl();

    @Override
    public void sendSmsCode(String phone) {
        // A blank phone and a badly formed phone get different toasts, and the request is made
        // only when both checks pass.
        if(CommonUtils.isNull(phone)){
            ToastUtils.showToastShort(R.string.please_input_phone);
        }else if(!UIUtils.checkPhone(phone)){
            ToastUtils.showToastShort(R.string.no_phone);
        }else {
            // The dialog is shown only once validation has passed.
            getMvpView().showDialog(false);
            bindPhoneModel.sendSmsCode(phone).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/sendSmsCode",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    if(baseResult!=null){
                        ToastUtils.showToastShort(R.string.send_successfully);
                        getMvpView().onStartQueryCode();
                        // Started only after the server returns a non-null result.
                        timer.start();
                    }
                }
            });
        }
    }

    @Override
    public void updateBindPhone(String old_phone, String sms_code, final String new_phone) {
        // Checks run in order and stop at the first failure. The old phone is checked first, so a
        // bad new phone is reported only once the old phone and the code are valid.
        if(CommonUtils.isNull(old_phone)){
            ToastUtils.showToastShort(R.string.please_input_phone);
        }else if(!UIUtils.checkPhone(old_phone)){
            ToastUtils.showToastShort(R.string.no_phone);
        }else if(CommonUtils.isNull(sms_code)){
            ToastUtils.showToastShort(R.string.please_input_code);
        }else if(CommonUtils.isNull(new_phone)){
            ToastUtils.showToastShort(R.string.please_input_new_phone);
        }else if(!UIUtils.checkPhone(new_phone)){
            // A separate message marks a badly formed new number, distinct from the old-number
            // message.
            ToastUtils.showToastShort(R.string.new_phone_is_no_phone);
        }else{
            getMvpView().showDialog(false);
            bindPhoneModel.updateBindPhone(old_phone,sms_code,new_phone).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/updateBindPhone",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    if(baseResult!=null){
                        // Passes the validated new number, not a value from the response, since
                        // the response body is empty.
                        getMvpView().updateBindPhoneSuccess(new_phone);
                    }
                }
            });
        }
    }
}
