/*
 * Drives an SMS verification screen: it shows the stored mobile number, requests an SMS code, and
 * checks the entered code with the server. Input checks run before any request and report problems
 * by toast without calling the model. Network replies come back through MyObserver, and only its
 * next() holds the success handling here. A successful send starts a shared 60-second countdown
 * that forwards ticks to the view, and a successful check calls submit() on the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.os.CountDownTimer;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.FindPayPwdModel;
import com.lorvevia.flashshoprepair.model.FindPayPwdModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.FindPayPwdView;

public class FindPayPwdPresenterImpl extends BasePresenterImpl<FindPayPwdView> implements FindPayPwdPresenter {

    /**
     * Counts down 60000 ms in 1000 ms steps, about 60 ticks. If the view is detached when a tick
     * or the finish arrives, the timer cancels itself instead of calling the view.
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
    private FindPayPwdModel findPayPwdModel = new FindPayPwdModelImpl();

    @Override
    public void getMobile() {
        // Reads the saved phone from preferences; the empty-string default stands for no stored
        // number.
        String phone = (String) SPUtil.get("phone","");
        String phoneInfo;
        if (CommonUtils.isNull(phone)){
            phoneInfo = "";
        }else {
            // Masks the middle four digits, so 13812345678 becomes 138****5678. A string without
            // 11 consecutive digits passes through unmasked.
            phoneInfo = "您当前的手机号码是"+phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        }

        // The view gets both the raw number and the display text, and the display text is empty
        // when nothing is stored.
        getMvpView().setPhoneInfo(phone,phoneInfo);
    }

    @Override
    public void sendSmsCode(String phone) {
        if (CommonUtils.isNull(phone)){
            ToastUtils.showToastShort(R.string.please_input_phone);
        }else if (!UIUtils.checkPhone(phone)){
            ToastUtils.showToastShort(R.string.no_phone);
        }else {
            getMvpView().showDialog(false);
            findPayPwdModel.sendSmsCode(phone).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/sendSmsCode",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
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
        // Only the code is checked here; the phone is passed to checkSms as given.
        if (CommonUtils.isNull(code)){
            ToastUtils.showToastShort(R.string.please_input_code);
        }else {
            getMvpView().showDialog(false);
            findPayPwdModel.checkSms(phone,code).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/checkSms",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    if (baseResult!=null){
                        getMvpView().submit();
                    }
                }
            });
        }
    }
}
