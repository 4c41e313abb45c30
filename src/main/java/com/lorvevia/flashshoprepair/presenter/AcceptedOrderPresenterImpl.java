/*
 * Drives an accepted order screen: it loads one released order by its id through the model and
 * pushes the entity to the view, asks for CALL_PHONE at run time and passes the outcome back, and
 * starts a direct call. Every step reaches the view through getMvpView from the base presenter, so
 * a view must be attached first. Because ACTION_CALL needs CALL_PHONE, callPhone belongs after
 * initCallPermissions has reported a grant.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.AcceptedOrderModel;
import com.lorvevia.flashshoprepair.model.AcceptedOrderModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.AcceptedOrderView;

import rx.functions.Action1;

public class AcceptedOrderPresenterImpl extends BasePresenterImpl<AcceptedOrderView> implements AcceptedOrderPresenter {
    private AcceptedOrderModel acceptedModel = new AcceptedOrderModelImpl();

    @Override
    public void getReleaseOrder(String order) {
        // This presenter passes true to showDialog where the agreement presenters pass false; the
        // flag is interpreted by the view.
        getMvpView().showDialog(true);
        acceptedModel.getReleaseOrder(order)
                .subscribe(new MyObserver<BaseResult<GetReleaseOrderEntity>>("/user_api/order/getReleaseOrder", getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetReleaseOrderEntity> baseResult) {
                        // A null result or missing entity skips initReleaseOrder, leaving the
                        // screen as it was.
                        if (baseResult != null) {
                            GetReleaseOrderEntity entity = baseResult.getData();
                            if (entity != null) {
                                AcceptedOrderPresenterImpl.this.getMvpView().initReleaseOrder(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void callPhone(Activity activity, final String phone) {
        // The phone string is appended to the tel: scheme, and ACTION_CALL dials at once rather
        // than showing the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity, final String phone) {
        // The result arrives later through the callback, which still holds the phone so it can be
        // passed back with the answer.
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Both outcomes forward the phone, so the view chooses whether to dial it.
                if (aBoolean) {
                    getMvpView().initCallPermissions(true, phone);
                } else {
                    getMvpView().initCallPermissions(false, phone);
                }
            }
        });
    }
}
