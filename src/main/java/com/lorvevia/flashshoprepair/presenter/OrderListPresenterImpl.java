/*
 * Drives the order list screen: it pages through orders filtered by a status string, cancels an
 * unpaid order, and asks the back office to quote an order. Each request subscribes to an
 * Observable from one shared model and reports non-null results to the view. The list request is
 * the only one here that shows no dialog first.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.OrderListModel;
import com.lorvevia.flashshoprepair.model.OrderListModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.net.entity.RemindBackstageQuotesEntity;
import com.lorvevia.flashshoprepair.view.OrderListView;

import java.util.List;

public class OrderListPresenterImpl extends BasePresenterImpl<OrderListView> implements OrderListPresenter {


    private OrderListModel listModel=new OrderListModelImpl();


    @Override
    public void getAllOrderList(String status, final int page) {
        // status is passed as given and page is sent as text, so 2 becomes "2".
        listModel.getAllOrderList(status,page+"")
                .subscribe(new MyObserver<BaseResult<List<GetAllOrderListEntity>>>("/user_api/order/getAllOrderList",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetAllOrderListEntity>> baseResult) {
                        if (baseResult!=null){
                            List<GetAllOrderListEntity> entityList=baseResult.getData();
                            if (entityList!=null){
                                // A short page, below Content.PAGE_COUNT, turns loading more off,
                                // while a full page leaves it on, so the following request may
                                // return an empty list. This presenter never turns it back on.
                                if (entityList.size()<Content.PAGE_COUNT){
                                    getMvpView().setCanLoadMore(false);
                                }

                                // Page 1 replaces the list through initListData; any other page,
                                // such as 2, appends through loadMoreData.
                                if (page==1){
                                    getMvpView().initListData(entityList);
                                }else{
                                    getMvpView().loadMoreData(entityList);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void cancelNotMoneyOrder(String order, String order_status) {
        getMvpView().showDialog(false);
        listModel.cancelNotMoneyOrder(order,order_status)
                .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/cancelNotMoneyOrder",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<EmptyEntity> baseResult) {
                        // EmptyEntity holds nothing, so success only needs a non-null wrapper.
                        if (baseResult!=null){
                            getMvpView().cancelOrderSuccess();
                        }
                    }
                });
    }

    @Override
    public void remindBackstageQuotes(String order) {
        getMvpView().showDialog(false);
        listModel.remindBackstageQuotes(order)
                .subscribe(new MyObserver<BaseResult<RemindBackstageQuotesEntity>>("/user_api/order/remindBackstageQuotes",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<RemindBackstageQuotesEntity> baseResult) {
                        if (baseResult!=null){
                            RemindBackstageQuotesEntity entity=baseResult.getData();
                            if (entity!=null){
                                // Only the entity's getEnd_price_time value reaches the view, and
                                // a null entity gives no callback.
                                getMvpView().remindBackstageQuotesSuccess(entity.getEnd_price_time());
                            }
                        }
                    }
                });
    }


}
