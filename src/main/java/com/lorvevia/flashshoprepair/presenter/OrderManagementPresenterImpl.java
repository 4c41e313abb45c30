/*
 * Loads two pieces of order data for the order-management screen and hands each to the view. Both
 * methods follow one path: call showDialog on the view, ask the shared model for an observable,
 * subscribe a MyObserver tagged with the endpoint path, and pass the response data to the view
 * only when the result and its data are both non-null. Every call reads the view through
 * getMvpView(), so a view must be attached before either method runs.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.OrderManagementModel;
import com.lorvevia.flashshoprepair.model.OrderManagementModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerAndLastTimeEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.view.OrderManagementView;

/**
 * @描述 订单管理实现
 */

public class OrderManagementPresenterImpl extends BasePresenterImpl<OrderManagementView> implements OrderManagementPresenter {
    /**
     * One model instance per presenter, created with the presenter and used by both requests.
     */
    private OrderManagementModel managementModel = new OrderManagementModelImpl();

    @Override
    public void getMasterWorkerAndLastTime(String order) {
        getMvpView().showDialog(false);
        managementModel.getMasterWorkerAndLastTime(order)
                .subscribe(new MyObserver<BaseResult<GetMasterWorkerAndLastTimeEntity>>("/user_api/order/getMasterWorkerAndLastTime",getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetMasterWorkerAndLastTimeEntity> baseResult) {
                        if (baseResult != null) {
                            GetMasterWorkerAndLastTimeEntity entity = baseResult.getData();
                            if (entity != null) {
                                getMvpView().initMasterWorkerAndLastTime(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void getReleaseOrder(String order) {
        // Passes true here, whereas the other request in this class passes false.
        getMvpView().showDialog(true);
        managementModel.getReleaseOrder(order)
                .subscribe(new MyObserver<BaseResult<GetReleaseOrderEntity>>("/user_api/order/getReleaseOrder",getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetReleaseOrderEntity> baseResult) {
                        if (baseResult != null) {
                            GetReleaseOrderEntity entity = baseResult.getData();
                            if (entity != null) {
                                getMvpView().initReleaseOrder(entity);
                            }
                        }
                    }
                });
    }
}
