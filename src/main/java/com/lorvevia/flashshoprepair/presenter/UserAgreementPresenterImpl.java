/*
 * Loads one user agreement by type and hands it to the view. The request shows a dialog first. The
 * view is updated only when both the result and its data are non-null.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.UserAgreementModel;
import com.lorvevia.flashshoprepair.model.UserAgreementModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.view.UserAgreementView;

public class UserAgreementPresenterImpl extends BasePresenterImpl<UserAgreementView> implements UserAgreementPresenter {

    private UserAgreementModel agreementModel = new UserAgreementModelImpl();

    @Override
    public void userAgreement(String type) {
        getMvpView().showDialog(false);
        // type is passed to the model unchanged, with no validation here.
        agreementModel.userAgreement(type).subscribe(new MyObserver<BaseResult<UserAgreementEntity>>("/user_api/personal/userAgreement",getMvpView()) {
            @Override
            protected void next(BaseResult<UserAgreementEntity> baseResult) {
                if(baseResult!=null){
                    UserAgreementEntity data = baseResult.getData();
                    // A missing data body leaves the view untouched instead of passing it null.
                    if(data!=null){
                        getMvpView().initUserAgreement(data);
                    }
                }
            }
        });
    }
}
