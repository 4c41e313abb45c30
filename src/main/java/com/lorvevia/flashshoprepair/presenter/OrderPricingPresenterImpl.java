/*
 * Drives the no-fee estimate screen: loading an order's details, cancelling it, and placing a
 * phone call. Network calls go through the shared pricing model and report back to the view via
 * MyObserver, each tagged with its endpoint path. Calling has two steps: initCallPermissions asks
 * for CALL_PHONE and tells the view whether it was granted, passing the number along, and
 * callPhone starts ACTION_CALL with that number.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.OrderPricingModel;
import com.lorvevia.flashshoprepair.model.OrderPricingModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.OrderPricingView;

import rx.functions.Action1;

/**
 * @描述 无费估价
 */

public class OrderPricingPresenterImpl extends BasePresenterImpl<OrderPricingView> implements OrderPricingPresenter {
    private OrderPricingModel pricingModel = new OrderPricingModelImpl();

    @Override
    public void getReleaseOrder(String order) {
        getMvpView().showDialog(false);
        pricingModel.getReleaseOrder(order)
                .subscribe(new MyObserver<BaseResult<GetReleaseOrderEntity>>("/user_api/order/getReleaseOrder",getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetReleaseOrderEntity> baseResult) {
                        // The view is updated only when both the result and its data are non-null;
                        // otherwise this callback does nothing.
                        if (baseResult != null) {
                            GetReleaseOrderEntity entity = baseResult.getData();
                            if (entity != null) {
                                getMvpView().initReleaseOrder(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials at once instead of opening the dialer, and Android refuses it without
        // CALL_PHONE, hence the separate permission step; for phone 10086 the URI is tel:10086.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity, String phone) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The number is returned to the view in both branches, together with
                        // whether the permission was granted.
                        if (aBoolean) {
                            getMvpView().initCallPermissions(true,phone);
                        } else {
                            getMvpView().initCallPermissions(false,phone);
                        }
                    }
                });
    }

    @Override
    public void cancelNotMoneyOrder(String order,String order_status) {
        getMvpView().showDialog(false);
        pricingModel.cancelNotMoneyOrder(order,order_status)
                .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/cancelNotMoneyOrder",getMvpView()) {
                    @Override
                    protected void next(BaseResult<EmptyEntity> baseResult) {
                        // Success needs only a non-null result; the empty payload is not
                        // inspected.
                        if (baseResult != null) {
                            getMvpView().cancelOrderSuccess();
                        }
                    }
                });
    }
}
