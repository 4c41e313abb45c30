/*
 * Requests the user's base info from the model and passes the data to the view when the result and
 * its data are both non-null.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.PersionalModel;
import com.lorvevia.flashshoprepair.model.PersionalModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.view.PersionalView;

/**
 * @描述 个人中心实现
 */

public class PersionalPresenterImpl extends BasePresenterImpl<PersionalView> implements PersionalPresenter {
    /**
     * Created with the presenter; the only model this class uses.
     */
    private PersionalModel persionalModel = new PersionalModelImpl();

    @Override
    public void initPersionalData() {
        // This request is subscribed without calling showDialog first; the MyObserver still
        // receives the view.
        persionalModel.baseInfo()
                .subscribe(new MyObserver<BaseResult<BaseInfoEntity>>("/user_api/personal/baseInfo",getMvpView()) {
                    @Override
                    protected void next(BaseResult<BaseInfoEntity> baseResult) {
                        if (baseResult != null) {
                            BaseInfoEntity entity = baseResult.getData();
                            if (entity != null) {
                                getMvpView().initPersionalData(entity);
                            }
                        }
                    }
                });
    }
}
