/*
 * Presenter that pages through the master-worker list for one order, located by coordinates and
 * filtered by type, and can cancel that order. Unlike the other presenters here, the list request
 * uses MyObserver2 and overrides onError. On both paths it dismisses the dialog itself and shows
 * noAnywayData when page 1 yields nothing usable. Cancelling uses MyObserver and finishes the
 * activity on a non-null result; refreshOrder only forwards to the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.listener.MyObserver2;
import com.lorvevia.flashshoprepair.model.FindMasterCommonModel;
import com.lorvevia.flashshoprepair.model.FindMasterCommonModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOrderMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.FindMasterCommonView;

import java.util.List;

public class FindMasterCommonPresenterImpl extends BasePresenterImpl<FindMasterCommonView> implements FindMasterCommonPresenter {
    private FindMasterCommonModel findMasterCommonModel = new FindMasterCommonModelImpl();

    @Override
    public void initListData(String order, double latitude, double longitude, String type, final int page) {
        getMvpView().showDialog(false);
        // Coordinates and page go out as strings, e.g. page 1 becomes "1".
        findMasterCommonModel.getOrderMasterWorkerList(order, latitude+"", longitude+"", type, page+"").subscribe(new MyObserver2<BaseResult<List<GetOrderMasterWorkerListEntity>>>("/user_api/order/getOrderMasterWorkerList", getMvpView()) {
            @Override
            protected void next(BaseResult<List<GetOrderMasterWorkerListEntity>> baseResult) {
                // The dialog is dismissed before anything else, so it is hidden whether or not
                // data arrived.
                getMvpView().dismissDialog();
                if(baseResult!=null){
                    List<GetOrderMasterWorkerListEntity> listEntityList = baseResult.getData();
                    if(listEntityList!=null){
                        // A page shorter than Content.PAGE_COUNT ends paging; page 1 replaces the
                        // list and later pages append.
                        if(listEntityList.size()<Content.PAGE_COUNT){
                            getMvpView().setCanLoadMore(false);
                        }
                        if(page==1){
                            getMvpView().initListData(listEntityList);
                        }else{
                            getMvpView().loadMoreData(listEntityList);
                        }
                    }else{
                        // A null list, like a null result, counts as empty only on page 1, where
                        // noAnywayData shows the empty state; on later pages the existing rows
                        // stay and nothing changes.
                        if(page==1){
                            getMvpView().noAnywayData();
                        }
                    }
                }else{
                    if(page==1){
                        getMvpView().noAnywayData();
                    }
                }
            }

            @Override
            protected void onError(Exception e) {
                // The view is checked for null before use; the exception message is shown as a
                // toast and page 1 falls back to the empty state.
                if(getMvpView()!=null){
                    getMvpView().dismissDialog();
                    ToastUtils.showToastShort(e.getMessage());
                    if(page==1){
                        getMvpView().noAnywayData();
                    }
                }
            }
        });
    }

    @Override
    public void refreshOrder() {
        getMvpView().refreshOrder();
    }

    @Override
    public void cancelNotMoneyOrder(String order, String order_status) {
        getMvpView().showDialog(false);
        // A non-null result finishes the activity; a null one leaves the screen open.
        findMasterCommonModel.cancelNotMoneyOrder(order, order_status).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/cancelNotMoneyOrder", getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if(baseResult!=null){
                    getMvpView().finishActivity();
                }
            }
        });
    }
}
