/*
 * Loads the points detail list page by page for an IntegralDetailView. getIntegralList calls
 * showDialog(false) and asks IntegralDetailModelImpl for the page, sent as text. A MyObserver then
 * routes the unwrapped list to the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.IntegralDetailModel;
import com.lorvevia.flashshoprepair.model.IntegralDetailModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralListEntity;
import com.lorvevia.flashshoprepair.view.IntegralDetailView;

import java.util.List;

public class IntegralDetailPresenterImpl extends BasePresenterImpl<IntegralDetailView>
        implements IntegralDetailPresenter{
    private IntegralDetailModel integralDetailModel;

    public IntegralDetailPresenterImpl(){
        this.integralDetailModel = new IntegralDetailModelImpl();
    }

    /**
     * 积分明细
     */
    @Override
    public void getIntegralList(final int page) {
        getMvpView().showDialog(false);
        integralDetailModel.getIntegralList(page + "")
                .subscribe(new MyObserver<BaseResult<List<GetIntegralListEntity>>>("/user_api/personal/getIntegralList",getMvpView()) {

                    @Override
                    protected void next(BaseResult<List<GetIntegralListEntity>> getIntegralListEntityList) {
                        if (getIntegralListEntityList != null){
                            List<GetIntegralListEntity> getIntegralListEntities = getIntegralListEntityList.getData();
                            if (getIntegralListEntities != null){
                                // Fewer items than Content.PAGE_COUNT mark the last page and
                                // disable loading more; a full page leaves the flag untouched.
                                if (getIntegralListEntities.size() < Content.PAGE_COUNT){
                                    getMvpView().setCanLoadMore(false);
                                }
                                // Page 1 goes to initIntegralDetailData and later pages go to
                                // loadMoreData; for example, a page 2 reply goes to loadMoreData
                                // even when its list is empty.
                                if (page == 1){
                                    getMvpView().initIntegralDetailData(getIntegralListEntities);
                                }else {
                                    getMvpView().loadMoreData(getIntegralListEntities);
                                }
                            }
                        }
                    }
                });
    }
}
