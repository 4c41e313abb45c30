/*
 * Handles phone registration: validating the form, sending an SMS code with a 60-second countdown,
 * and storing the login state once the server registers the user. sendSmsCode starts the countdown
 * only after a successful send, and register then takes the received code. The three third-party
 * login methods only forward to the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.os.CountDownTimer;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.RegisterModel;
import com.lorvevia.flashshoprepair.model.RegisterModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.RegisterEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.RegisterView;

/**
 * @描述 注册
 */

public class RegisterPresenterImpl extends BasePresenterImpl<RegisterView> implements RegisterPresenter {
    private RegisterModel registerModel = new RegisterModelImpl();
    /**
     * Counts down 60 seconds in 1-second steps, so onTick values start near 60000 and fall by
     * about 1000 each tick, then onFinish runs. Each callback checks the view first and cancels
     * the timer if the view is gone, so a countdown outliving its view stops without touching it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getMvpView() != null) {
                getMvpView().onTick(millisUntilFinished);
            } else {
                // timer is the field holding this very object, read at callback time, after the
                // field has been assigned.
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        @Override
        public void onFinish() {
            if (getMvpView() != null) {
                getMvpView().onFinish();
            } else {
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    };

    @Override
    public void register(String userName, String code, String pwd, boolean isChoice) {
        // Checks run in order: phone present, phone format, code, password, then the isChoice
        // flag; only the first failure is shown.
        if (CommonUtils.isNull(userName)) {
            ToastUtils.showToastShort(R.string.please_input_phone);
        } else if (!UIUtils.checkPhone(userName)) {
            ToastUtils.showToastShort(R.string.no_phone);
        } else if (CommonUtils.isNull(code)) {
            ToastUtils.showToastShort(R.string.please_input_code);
        } else if (CommonUtils.isNull(pwd)) {
            ToastUtils.showToastShort(R.string.please_input_pwd);
        } else if (!isChoice) {
            ToastUtils.showToastShort(R.string.please_choice);
        } else {
            getMvpView().showDialog(false);
            // Arguments go to the model in the order userName, pwd, code.
            registerModel.registerFromPhone(userName, pwd, code)
                    .subscribe(new MyObserver<BaseResult<RegisterEntity>>("/user_api/register/registerFromPhone",getMvpView()) {
                        @Override
                        protected void next(BaseResult<RegisterEntity> baseResult) {
                            if (baseResult != null) {
                                RegisterEntity entity = baseResult.getData();
                                if (entity != null) {
                                    // Values are stored as strings by concatenation, so a user id
                                    // of 42 is saved as "42", and isLogin is set to "1"; all four
                                    // writes happen before the view is told.
                                    SPUtil.put("user_id",""+entity.getUser_id());
                                    SPUtil.put("token",""+entity.getToken());
                                    SPUtil.put("phone",""+entity.getPhone());
                                    SPUtil.put("isLogin","1");
                                    getMvpView().register();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void sendSmsCode(String phone) {
        if (CommonUtils.isNull(phone)) {
            ToastUtils.showToastShort(R.string.please_input_phone);
        } else if (!UIUtils.checkPhone(phone)) {
            ToastUtils.showToastShort(R.string.no_phone);
        } else {
            getMvpView().showDialog(false);
            registerModel.sendSmsCode(phone)
                    .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/sendSmsCode",getMvpView()) {
                        @Override
                        protected void next(BaseResult<EmptyEntity> baseResult) {
                            if (baseResult != null) {
                                // The toast, onStartQueryCode and the timer start only after a
                                // non-null result, so a failed send starts no countdown.
                                ToastUtils.showToastShort(R.string.send_successfully);
                                getMvpView().onStartQueryCode();
                                timer.start();
                            }
                        }
                    });
        }
    }

    @Override
    public void qqlogin() {
        getMvpView().qqLogin();
    }

    @Override
    public void weixinLogin() {
        getMvpView().weixinLogin();
    }

    @Override
    public void weiboLogin() {
        getMvpView().weiboLogin();
    }
}
