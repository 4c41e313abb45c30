/*
 * Runs the cancel-order screen. Three loaders each show a dialog, call the model and pass the data
 * to their own view method, but only when both the response and its data are non-null. cancelOrder
 * checks the reason and the explanation first, then submits and tells the view once the server
 * answers. Each call is independent, so the view may load them in any order.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.CancelOrderModel;
import com.lorvevia.flashshoprepair.model.CancelOrderModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLiquidatedDamagesEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.CancelOrderView;

import java.util.List;

public class CancelOrderPresenterImpl extends BasePresenterImpl<CancelOrderView> implements CancelOrderPresenter {
    /**
     * One model instance per presenter, used by every request below.
     */
    private CancelOrderModel cancelOrderModel = new CancelOrderModelImpl();

    @Override
    public void getLiquidatedDamages(String id) {
        getMvpView().showDialog(true);
        cancelOrderModel.getLiquidatedDamages(id).subscribe(
                new MyObserver<BaseResult<GetLiquidatedDamagesEntity>>("/user_api/order/getLiquidatedDamages", getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetLiquidatedDamagesEntity> baseResult) {
                        if (baseResult != null) {
                            GetLiquidatedDamagesEntity entity = baseResult.getData();
                            if (entity != null) {
                                // The penalty details reach the view only from here; a null
                                // response or null data skips the update.
                                getMvpView().initLiquidatedDamages(entity);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void getReleaseOrder(String id) {
        getMvpView().showDialog(true);
        cancelOrderModel.getReleaseOrder(id).subscribe(
                new MyObserver<BaseResult<GetReleaseOrderEntity>>("/user_api/order/getReleaseOrder", getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetReleaseOrderEntity> baseResult) {
                        if (baseResult != null) {
                            GetReleaseOrderEntity entity = baseResult.getData();
                            if (entity != null) {
                                // The same order-details loader as on the other order screens,
                                // reporting under the same endpoint path.
                                getMvpView().initReleaseOrder(entity);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void getCancelReason() {
        getMvpView().showDialog(true);
        cancelOrderModel.getCancelReason().subscribe(
                new MyObserver<BaseResult<List<GetCancelReasonEntity>>>("/user_api/order/getCancelReason", getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetCancelReasonEntity>> baseResult) {
                        if (baseResult != null) {
                            List<GetCancelReasonEntity> entity = baseResult.getData();
                            // An empty reason list is still passed on; only null is skipped.
                            if (entity != null) {
                                getMvpView().initCancelReason(entity);
                            }
                        }
                    }
                }
        );
    }

    /**
     * reason is checked before cause, and only the first missing one gets a toast. type and
     * order_update_id are passed on without any check.
     */
    @Override
    public void cancelOrder(String id, String reason, String cause, String type, String order_update_id) {
        if (CommonUtils.isNull(reason)) {
            ToastUtils.showToastShort(R.string.please_choice_cancel_reason);
        } else if (CommonUtils.isNull(cause)) {
            ToastUtils.showToastShort(R.string.please_input_cancellation);
        } else {
            // The model gets all five values as given, including type and order_update_id, which
            // are not checked.
            getMvpView().showDialog(true);
            cancelOrderModel.cancelOrder(id, reason, cause, type, order_update_id).subscribe(
                    new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/cancelOrder", getMvpView()) {
                        @Override
                        protected void next(BaseResult<EmptyEntity> baseResult) {
                            // Any non-null response counts as success. Its content is not read,
                            // and the view is only told that cancellation finished.
                            if (baseResult != null) {
                                getMvpView().cancelOrder();
                            }
                        }
                    }
            );
        }
    }
}
