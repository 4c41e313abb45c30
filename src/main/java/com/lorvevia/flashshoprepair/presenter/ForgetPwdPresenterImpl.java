/*
 * Runs the SMS step of a forgotten-password flow: it requests a code for a phone, then verifies
 * the phone and code with the server. Both actions validate input first and stop with a toast, so
 * bad input never reaches the model. A successful send starts a 60-second countdown that reports
 * each one-second tick to the view. A successful check calls the view's next().
 */
package com.lorvevia.flashshoprepair.presenter;

import android.os.CountDownTimer;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ForgetPwdModel;
import com.lorvevia.flashshoprepair.model.ForgetPwdModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.ForgetPwdView;

public class ForgetPwdPresenterImpl extends BasePresenterImpl<ForgetPwdView> implements ForgetPwdPresenter {

    /**
     * Counts 60000 ms in 1000 ms intervals. If the view has been detached when a tick or the
     * finish arrives, the timer cancels itself.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getMvpView() != null) getMvpView().onTick(millisUntilFinished);
            else if (timer != null) timer.cancel();
        }

        @Override
        public void onFinish() {
            if (getMvpView() != null) getMvpView().onFinish();
            else if (timer != null) timer.cancel();
        }
    };
    private ForgetPwdModel forgetPwdModel = new ForgetPwdModelImpl();

    @Override
    public void sendSmsCode(String phone) {
        // An empty phone is reported before the format check, so each call shows at most one
        // toast.
        if (CommonUtils.isNull(phone)){
            ToastUtils.showToastShort(R.string.please_input_phone);
        }else if (!UIUtils.checkPhone(phone)){
            ToastUtils.showToastShort(R.string.no_phone);
        }else {
            getMvpView().showDialog(false);
            forgetPwdModel.sendSmsCode(phone).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/sendSmsCode",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    // Only a non-null reply counts as sent. The countdown starts after the view is
                    // told to start waiting for the code.
                    if (baseResult!=null){
                        ToastUtils.showToastShort(R.string.send_successfully);
                        getMvpView().onStartQueryCode();
                        timer.start();
                    }
                }
            });
        }
    }

    @Override
    public void next(String phone, String code) {
        //校验是否输入了手机号
        if (CommonUtils.isNull(phone)){
            ToastUtils.showToastShort(R.string.please_input_phone);
            // Each failed check returns early, so the later checks and the request never run.
            return;
        }
        //校验手机号是否有效
        if (!UIUtils.checkPhone(phone)){
            ToastUtils.showToastShort(R.string.no_phone);
            return;
        }
        //校验是否输入验证码
        if (CommonUtils.isNull(code)){
            ToastUtils.showToastShort(R.string.please_input_code);
            return;
        }
        //校验验证码是否正确
        getMvpView().showDialog(false);
        forgetPwdModel.checkSms(phone,code).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/checkSms",getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if (baseResult!=null){
                    // The view's next() is called only after the server accepts the code.
                    getMvpView().next();
                }
            }
        });
    }
}
