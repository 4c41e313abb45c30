/*
 * Loads order lists page by page. Page 1 replaces the view's list and later pages are appended,
 * while a short page switches off loading more. Unlike the other presenters, no dialog is shown.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.AllOrderModel;
import com.lorvevia.flashshoprepair.model.AllOrderModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.view.AllOrderView;

import java.util.List;

public class AllOrderPresenterImpl extends BasePresenterImpl<AllOrderView> implements AllOrderPresenter {
    private AllOrderModel orderModel = new AllOrderModelImpl();

    @Override
    public void getAllOrderList(String type, final int page) {
        // The int page is turned into a string for the model, for example 2 becomes "2".
        orderModel.getAllOrderList(type, page + "")
                .subscribe(new MyObserver<BaseResult<List<GetAllOrderListEntity>>>("/user_api/order/getAllOrderList", getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetAllOrderListEntity>> baseResult) {
                        if (baseResult != null) {
                            List<GetAllOrderListEntity> entityList = baseResult.getData();
                            if (entityList != null) {
                                // fewer than a full page means there is nothing more to load
                                if (entityList.size() < Content.PAGE_COUNT) {
                                    AllOrderPresenterImpl.this.getMvpView().setCanLoadMore(false);
                                }
                                // The page captured when the call was made, not the reply, decides
                                // replace or append: page 1 refills the list and page 3 adds items
                                // to it.
                                if (page == 1) {
                                    AllOrderPresenterImpl.this.getMvpView().initListData(entityList);
                                } else {
                                    AllOrderPresenterImpl.this.getMvpView().loadMoreData(entityList);
                                }
                            }
                        }
                    }
                });
    }
}
