/*
 * Fetches the account balance through the model and hands only the balance value to the view. A
 * dialog is shown before the request starts.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.BalanceModel;
import com.lorvevia.flashshoprepair.model.BalanceModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.view.BalanceView;

public class BalancePresenterImpl extends BasePresenterImpl<BalanceView> implements BalancePresenter {

    private BalanceModel balanceModel = new BalanceModelImpl();

    @Override
    public void getBalance() {
        getMvpView().showDialog(false);
        balanceModel.getBalance().subscribe(
                new MyObserver<BaseResult<GetBalanceEntity>>("/user_api/personal/getBalance", getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetBalanceEntity> baseResult) {
                        // If the response or its data is null, the view gets no balance and no
                        // message here.
                        if (baseResult != null){
                            GetBalanceEntity entity = baseResult.getData();
                            if (entity != null){
                                getMvpView().initBalance(entity.getBalance());
                            }
                        }
                    }
                }
        );

    }
}
