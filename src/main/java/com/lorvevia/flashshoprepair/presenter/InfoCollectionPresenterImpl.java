/*
 * Lists the user's saved information items page by page and deletes single items. Page 1 replaces
 * the view's list and later pages are appended. A page smaller than Content.PAGE_COUNT switches
 * load-more off. A delete sends only the item id to the server. Only after a non-null reply does
 * the view get both the id and the list position to remove.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.InfoCollectionModel;
import com.lorvevia.flashshoprepair.model.InfoCollectionModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.UserInformationCollectionListEntity;
import com.lorvevia.flashshoprepair.view.InfoCollectionView;

import java.util.List;

public class InfoCollectionPresenterImpl extends BasePresenterImpl<InfoCollectionView> implements InfoCollectionPresenter {

    private InfoCollectionModel collectionModel = new InfoCollectionModelImpl();

    @Override
    public void userInformationCollectionList(final int page) {
        getMvpView().showDialog(false);
        collectionModel.userInformationCollectionList(page+"").subscribe(new MyObserver<BaseResult<List<UserInformationCollectionListEntity>>>("/user_api/personal/userInformationCollectionList",getMvpView()) {
            @Override
            protected void next(BaseResult<List<UserInformationCollectionListEntity>> baseResult) {
                if (baseResult!=null){
                    List<UserInformationCollectionListEntity> entityList = baseResult.getData();
                    // A null list leaves both the list and the load-more state unchanged.
                    if (entityList!=null){
                        // With a page size of N, a reply of N items keeps load-more on. Any
                        // shorter reply, an empty list included, turns it off.
                        if (entityList.size()<Content.PAGE_COUNT){
                            getMvpView().setCanLoadMore(false);
                        }
                        if (page==1){
                            getMvpView().initListData(entityList);
                        }else {
                            getMvpView().loadMoreData(entityList);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void deleteInformationCollectionList(final int position, final String information_id) {
        getMvpView().showDialog(false);
        collectionModel.deleteInformationCollectionList(information_id).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/deleteInformationCollectionList",getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if (baseResult!=null){
                    getMvpView().onDelete(position,information_id);
                }
            }
        });
    }
}
