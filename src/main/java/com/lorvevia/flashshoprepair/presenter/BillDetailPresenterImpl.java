/*
 * Loads the user's trade history one page at a time. The first page replaces the view's list, and
 * later pages are appended to it. The size of each page decides whether the view may ask for more.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.BillDetailModel;
import com.lorvevia.flashshoprepair.model.BillDetailModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserTradeHistoryEntity;
import com.lorvevia.flashshoprepair.view.BillDetailView;

import java.util.List;

public class BillDetailPresenterImpl extends BasePresenterImpl<BillDetailView> implements BillDetailPresenter {

    private BillDetailModel billDetailModel = new BillDetailModelImpl();

    @Override
    public void userTradeHistory(final int pager) {
        getMvpView().showDialog(false);
        // The page number is sent as a decimal string, e.g. 2 becomes "2".
        billDetailModel.userTradeHistory(pager+"").subscribe(
                new MyObserver<BaseResult<List<UserTradeHistoryEntity>>>("/user_api/personal/userTradeHistory", getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<UserTradeHistoryEntity>> baseResult) {
                        if (baseResult != null){
                            List<UserTradeHistoryEntity> entityList = baseResult.getData();
                            if (entityList != null){
                                // A page with fewer entries than Content.PAGE_COUNT is treated as
                                // the last one and turns load-more off. A full page leaves the
                                // flag alone, and nothing here turns it back on.
                                if (entityList.size()<Content.PAGE_COUNT){
                                    getMvpView().setCanLoadMore(false);
                                }
                                // Page 1 resets the list, and any other page number appends. A
                                // null list changes nothing.
                                if (pager == 1){
                                    getMvpView().initBillDetailData(entityList);
                                }else {
                                    getMvpView().loadMoreData(entityList);
                                }
                            }
                        }
                    }
                }
        );
    }
}
