/*
 * Loads agreement content for a given type through the model and hands it to the attached view,
 * following the same request, dialog and null checks as the about presenter.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.AgreementModel;
import com.lorvevia.flashshoprepair.model.AgreementModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.view.AgreementView;

public class AgreementPresenterImpl extends BasePresenterImpl<AgreementView> implements AgreementPresenter {
    private AgreementModel agreementModel = new AgreementModelImpl();

    @Override
    public void userAgreement(String type) {
        // The dialog goes up before the request; MyObserver receives the view and the endpoint
        // path together with the reply.
        getMvpView().showDialog(false);
        agreementModel.userAgreement(type)
                .subscribe(new MyObserver<BaseResult<UserAgreementEntity>>("/user_api/personal/userAgreement", getMvpView()) {
                    @Override
                    protected void next(BaseResult<UserAgreementEntity> baseResult) {
                        // Nothing reaches the view when the result or its data is null, so earlier
                        // content stays shown.
                        if (baseResult != null) {
                            UserAgreementEntity entity = baseResult.getData();
                            if (entity != null) {
                                AgreementPresenterImpl.this.getMvpView().initUserAgreement(entity);
                            }
                        }
                    }
                });
    }
}
