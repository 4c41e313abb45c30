/*
 * Runs the after-sales feedback screen: it loads feedback for an order, closes its
 * customer-service case, and places phone calls. Both network calls go through the same
 * SafeFeedBackModelImpl and show the dialog before subscribing. For calls, initCallPermissions is
 * asked first, and the view gets the result with the phone number before callPhone is used.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.SafeFeedBackModel;
import com.lorvevia.flashshoprepair.model.SafeFeedBackModelImpl;
import com.lorvevia.flashshoprepair.net.entity.AfterSalesFeedbackEntity;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.SafeFeedBackView;

import rx.functions.Action1;

public class SafeFeedBackPresenterImpl extends BasePresenterImpl<SafeFeedBackView> implements SafeFeedBackPresenter {

    /**
     * The model is built in the constructor and used by both network methods.
     */
    private SafeFeedBackModel safeFeedBackModel;

    public SafeFeedBackPresenterImpl() {
        this.safeFeedBackModel = new SafeFeedBackModelImpl();
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials directly, so it needs CALL_PHONE granted by the flow in
        // initCallPermissions.
        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(final Activity activity, final String phone) {
        // The view gets the permission result and the phone number; no call is placed from here.
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    getMvpView().initCallPermissions(true, phone);
                } else {
                    getMvpView().initCallPermissions(false, phone);
                }
            }
        });
    }

    @Override
    public void afterSalesFeedback(String order) {
        getMvpView().showDialog(false);
        safeFeedBackModel.afterSalesFeedback(order).subscribe(new MyObserver<BaseResult<AfterSalesFeedbackEntity>>("/user_api/order/afterSalesFeedback", getMvpView()) {
            @Override
            protected void next(BaseResult<AfterSalesFeedbackEntity> baseResult) {
                // The view is updated only when both the result and its data are non-null;
                // otherwise nothing is shown.
                if (baseResult != null) {
                    AfterSalesFeedbackEntity entity = baseResult.getData();
                    if (entity != null) {
                        getMvpView().initSalesFeedback(entity);
                    }
                }
            }
        });
    }

    @Override
    public void enterCustomerServiceOver(String order) {
        getMvpView().showDialog(false);
        // The result carries EmptyEntity, so only a non-null result matters; it triggers the
        // view's enterCustomerServiceOver().
        safeFeedBackModel.enterCustomerServiceOver(order).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/enterCustomerServiceOver", getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if (baseResult != null) {
                    getMvpView().enterCustomerServiceOver();
                }
            }
        });
    }
}
