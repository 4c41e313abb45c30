/*
 * Presenter for the user's collected posts. Each call shows a dialog, sends one request through
 * CommunityCollectionModel and, in the MyObserver next callback, reports to the view. The view
 * receives either a page of entries for the list, or the position and id of a deleted entry.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.CommunityCollectionModel;
import com.lorvevia.flashshoprepair.model.CommunityCollectionModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.UserCommunityCollectionListEntity;
import com.lorvevia.flashshoprepair.view.CommunityCollectionView;

import java.util.List;

public class CommunityCollectionPresenterImpl extends BasePresenterImpl<CommunityCollectionView> implements CommunityCollectionPresenter {
    private CommunityCollectionModel collectionModel = new CommunityCollectionModelImpl();

    @Override
    public void userCommunityCollectionList(final int page) {
        getMvpView().showDialog(false);
        // The page number is sent as text, e.g. 3 becomes "3"; page is final so the callback can
        // tell a first page from a later one.
        collectionModel.userCommunityCollectionList(page+"").subscribe(new MyObserver<BaseResult<List<UserCommunityCollectionListEntity>>>("/user_api/personal/userCommunityCollectionList", getMvpView()) {
            @Override
            protected void next(BaseResult<List<UserCommunityCollectionListEntity>> baseResult) {
                if(baseResult!=null){
                    List<UserCommunityCollectionListEntity> data = baseResult.getData();
                    if(data!=null){
                        // Fewer than Content.PAGE_COUNT entries marks the last page and stops
                        // further loading; page 1 replaces the list, later pages append, and null
                        // data changes nothing.
                        if(data.size()<Content.PAGE_COUNT){
                            getMvpView().setCanLoadMore(false);
                        }
                        if(page==1){
                            getMvpView().initListData(data);
                        }else{
                            getMvpView().loadMoreData(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * On a non-null result the view gets back the same position and community_id it passed in, so
     * it can drop that row without reloading.
     */
    @Override
    public void deleteCommunityCollectionList(final int position,final String community_id) {
        getMvpView().showDialog(false);
        collectionModel.deleteCommunityCollectionList(community_id).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/deleteCommunityCollectionList", getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if(baseResult!=null){
                    getMvpView().deleteItemSuccess(position, community_id);
                }
            }
        });
    }
}
