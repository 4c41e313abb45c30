/*
 * Checks a new login password and its confirmation, then sends the phone number and password
 * through ResetPwdModelImpl. The checks run in order and stop at the first failure with a toast. A
 * non-null result calls the view's confirm().
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ResetPwdModel;
import com.lorvevia.flashshoprepair.model.ResetPwdModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.ResetPwdView;

public class ResetPwdPresenterImpl extends BasePresenterImpl<ResetPwdView> implements ResetPwdPresenter {

    private ResetPwdModel resetPwdModel;

    public ResetPwdPresenterImpl() {
        this.resetPwdModel = new ResetPwdModelImpl();
    }

    @Override
    public void confirm(String phone, String pwd, String confirmPwd) {
        if (CommonUtils.isNull(pwd)) {
            ToastUtils.showToastShort(R.string.please_input_pwd);
        } else if (pwd.length() < 6) {
            ToastUtils.showToastShort(R.string.pwd_length);
        } else if (!pwd.equals(confirmPwd)) {
            ToastUtils.showToastShort(R.string.pwd_confirm);
        } else {
            getMvpView().showDialog(false);
            // Only phone and pwd are sent, and phone is passed on without any check here;
            // confirmPwd is used only for the match above.
            resetPwdModel.forgetPassword(phone, pwd).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/forgetPassword", getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    // The view's confirm() runs only for a non-null result.
                    if (baseResult != null) {
                        getMvpView().confirm();
                    }
                }
            });
        }
    }
}
