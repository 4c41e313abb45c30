/*
 * Checks the current password, a new login password and its confirmation, then sends the new and
 * current passwords through SetLoginPwdModelImpl. The checks run in order and stop at the first
 * failure with one toast. A non-null result tells the view the change succeeded.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.SetLoginPwdModel;
import com.lorvevia.flashshoprepair.model.SetLoginPwdModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.SetLoginPwdView;

public class SetLoginPwdPresenterImpl extends BasePresenterImpl<SetLoginPwdView> implements SetLoginPwdPresenter {

    /**
     * The model is set up where the field is declared, not in a constructor; the field has package
     * access.
     */
    SetLoginPwdModel setLoginPwdModel = new SetLoginPwdModelImpl();

    @Override
    public void setLoginPassword(String currentPwd, String newPwd, String confirmNewPwd) {
        // The current password is checked only for being present, not for length.
        if (CommonUtils.isNull(currentPwd)) {
            ToastUtils.showToastShort(R.string.please_input_current_pwd);
        } else if (CommonUtils.isNull(newPwd)) {
            ToastUtils.showToastShort(R.string.please_input_new_pwd);
        } else if (newPwd.length() < 6) {
            ToastUtils.showToastShort(R.string.pwd_length);
        } else if (!newPwd.equals(confirmNewPwd) ){
            ToastUtils.showToastShort(R.string.pwd_confirm);
        } else {
            getMvpView().showDialog(false);
            // The new password goes first and the current one second; swapping them sends the
            // wrong values. confirmNewPwd equals newPwd at this point.
            setLoginPwdModel.setLoginPassword(confirmNewPwd, currentPwd).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/setLoginPassword",getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    // A null result shows nothing and leaves the screen as it is.
                    if(baseResult!=null){
                        getMvpView().setLoginPasswordSuccess();
                    }
                }
            });
        }
    }
}
