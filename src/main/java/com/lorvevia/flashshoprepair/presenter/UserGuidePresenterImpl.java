/*
 * Loads user guide entries page by page. Page 1 replaces the view's list and later pages are
 * appended. A page shorter than Content.PAGE_COUNT switches further loading off. A null result or
 * null data leaves the view unchanged.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.UserGuideModel;
import com.lorvevia.flashshoprepair.model.UserGuideModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.view.UserGuideView;

import java.util.List;

public class UserGuidePresenterImpl extends BasePresenterImpl<UserGuideView> implements UserGuidePresenter {

    private UserGuideModel guideModel = new UserGuideModelImpl();

    @Override
    public void getUserGuide(final int page) {
        getMvpView().showDialog(false);
        // The page number goes to the model as a string, so page 2 becomes "2".
        guideModel.getUserGuide(page+"").subscribe(new MyObserver<BaseResult<List<InformationDetailsEntity>>>("/user_api/personal/getUserGuide",getMvpView()) {
            @Override
            protected void next(BaseResult<List<InformationDetailsEntity>> baseResult) {
                if(baseResult!=null){
                    List<InformationDetailsEntity> data = baseResult.getData();
                    if(data!=null){
                        // A short page means the end of the list, so loading more is switched off.
                        // This presenter only ever sends false and never turns it back on.
                        if(data.size()<Content.PAGE_COUNT){
                            getMvpView().setCanLoadMore(false);
                        }
                        // Page 1 initialises the list and every other page number appends to it.
                        if (page == 1) {
                            getMvpView().initUserGuide(data);
                        }else{
                            getMvpView().loadMoreData(data);
                        }
                    }
                }
            }
        });
    }
}
