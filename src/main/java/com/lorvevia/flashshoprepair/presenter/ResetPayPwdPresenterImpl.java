/*
 * Checks a new withdrawal password and its confirmation on the device, then sends it through
 * ResetPayPwdModelImpl. The checks run in a fixed order and stop at the first failure with one
 * short toast, so no request goes out unless all of them pass. When the request succeeds, the view
 * is told to finish its activity. The view reached through getMvpView() is the only shared state.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ResetPayPwdModel;
import com.lorvevia.flashshoprepair.model.ResetPayPwdModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.ResetPayPwdView;

public class ResetPayPwdPresenterImpl extends BasePresenterImpl<ResetPayPwdView> implements ResetPayPwdPresenter {

    private ResetPayPwdModel resetPayPwdModel;

    /**
     * The model is created here, once per presenter, so every call on this instance uses the same
     * model.
     */
    public ResetPayPwdPresenterImpl() {
        this.resetPayPwdModel = new ResetPayPwdModelImpl();
    }

    @Override
    public void forgetWithdrawalsPassword(String pwd, String confirmPwd) {
        // The checks stop at the first failure, so only the first failing check's toast is shown.
        if (CommonUtils.isNull(pwd)) {
            ToastUtils.showToastShort(R.string.please_input_new_pay_pwd);
        } else if (pwd.length() != 6) {
            ToastUtils.showToastShort(R.string.pay_pwd_length);
        } else if (!pwd.equals(confirmPwd)) {
            ToastUtils.showToastShort(R.string.pwd_confirm);
        } else {
            getMvpView().showDialog(false);
            // confirmPwd is sent, but it equals pwd by this point, so either value gives the same
            // request.
            resetPayPwdModel.forgetWithdrawalsPassword(confirmPwd).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/forgetWithdrawalsPassword", getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    // A null result does nothing, so the activity stays open.
                    if (baseResult != null) {
                        getMvpView().finishActivity();
                    }
                }
            });
        }
    }
}
