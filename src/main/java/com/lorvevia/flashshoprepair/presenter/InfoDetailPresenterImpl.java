/*
 * Loads one news item's details and marks a news item as collected, on behalf of an
 * InfoDetailView. Each public method calls showDialog(false) on the attached view, then subscribes
 * a MyObserver to the Observable returned by InfoDetailModelImpl. The MyObserver is built with the
 * endpoint path and the view, and only its next() callback is overridden here. Results reach the
 * view through getMvpView().
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.InfoDetailModel;
import com.lorvevia.flashshoprepair.model.InfoDetailModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.view.InfoDetailView;

public class InfoDetailPresenterImpl extends BasePresenterImpl<InfoDetailView>
        implements InfoDetailPresenter{
    /**
     * Created once in the constructor and reused for both requests.
     */
    private InfoDetailModel infoDetailModel;

    public InfoDetailPresenterImpl(){
        this.infoDetailModel = new InfoDetailModelImpl();
    }

    /**
     * 新闻详情
     * @param info_id
     */
    @Override
    public void informationDetails(String info_id) {
        getMvpView().showDialog(false);
        infoDetailModel.informationDetails(info_id)
                .subscribe(new MyObserver<BaseResult<InformationDetailsEntity>>("/user_api/home/informationDetails",getMvpView()){

                    @Override
                    protected void next(BaseResult<InformationDetailsEntity> informationDetailsEntityBaseResult) {
                        // Both the wrapper and its data are checked, so a null at either level
                        // skips initInfoDetail entirely.
                        if (informationDetailsEntityBaseResult != null){
                            InformationDetailsEntity informationDetailsEntity = informationDetailsEntityBaseResult.getData();
                            if (informationDetailsEntity != null){
                                getMvpView().initInfoDetail(informationDetailsEntity);
                            }
                        }
                    }
                });
    }

    /**
     * 新闻收藏
     * @param information_id
     */
    @Override
    public void collectionInformation(String information_id) {
        getMvpView().showDialog(false);
        infoDetailModel.collectionInformation(information_id)
                .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/home/collectionInformation",getMvpView()){

                    @Override
                    protected void next(BaseResult<EmptyEntity> emptyEntityBaseResult) {
                        // Only the wrapper is checked because the payload is an EmptyEntity, so
                        // any non-null result counts as success whatever getData() holds.
                        if (emptyEntityBaseResult != null){
                            getMvpView().collectionInformationSuccess();
                        }
                    }
                });
    }
}
