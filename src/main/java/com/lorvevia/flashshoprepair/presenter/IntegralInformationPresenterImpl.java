/*
 * Fetches points for an IntegralinformationView: getIntegral subscribes a MyObserver to the
 * Observable from IntegralInformationModelImpl and hands the value to setIntegral as text.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.IntegralInformationModel;
import com.lorvevia.flashshoprepair.model.IntegralInformationModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralEntity;
import com.lorvevia.flashshoprepair.view.IntegralinformationView;

public class IntegralInformationPresenterImpl extends BasePresenterImpl<IntegralinformationView>
        implements IntegralInformationPresenter{
    private IntegralInformationModel integralInformationModel;

    public IntegralInformationPresenterImpl(){
        this.integralInformationModel = new IntegralInformationModelImpl();
    }

    /**
     * 积分
     */
    @Override
    public void getIntegral() {
        // Unlike the other request methods in these presenters, no showDialog call comes before
        // this request.
        integralInformationModel.getIntegral()
                .subscribe(new MyObserver<BaseResult<GetIntegralEntity>>("/user_api/personal/getIntegral", getMvpView()) {

                    @Override
                    protected void next(BaseResult<GetIntegralEntity> getIntegralEntityBaseResult) {
                        // Nothing reaches the view unless both the result and its data are
                        // non-null. The value is converted by string concatenation, so if
                        // getIntegral() returns a null object the view receives the text null.
                        if (getIntegralEntityBaseResult != null) {
                            GetIntegralEntity getIntegralEntity = getIntegralEntityBaseResult.getData();
                            if (getIntegralEntity != null) {
                                getMvpView().setIntegral(getIntegralEntity.getIntegral() + "");
                            }
                        }
                    }
                });
    }
}
