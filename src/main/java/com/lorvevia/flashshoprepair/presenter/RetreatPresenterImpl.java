/*
 * Sends a price-fluctuation decision through RetreatModelImpl and handles phone calls for the
 * screen. The expected order for calls is initCallPermissions first; the view then gets the
 * granted flag with the same phone number and can go on to callPhone. No method here keeps state
 * other than the model and the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.RetreatModel;
import com.lorvevia.flashshoprepair.model.RetreatModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.RetreatView;

import rx.functions.Action1;

public class RetreatPresenterImpl extends BasePresenterImpl<RetreatView> implements RetreatPresenter {

    private RetreatModel retreatModel;

    public RetreatPresenterImpl() {
        this.retreatModel = new RetreatModelImpl();
    }

    @Override
    public void enterPriceFluctuation(String price_fluctuation_id, String order, String type, String money, String money_type, String handle) {
        getMvpView().showDialog(false);
        retreatModel.enterPriceFluctuation(price_fluctuation_id, order, type, money, money_type, handle).subscribe(new MyObserver<BaseResult<PayEntity>>("/user_api/order/enterPriceFluctuation", getMvpView()) {
            @Override
            protected void next(BaseResult<PayEntity> baseResult) {
                // The PayEntity data is not read; a non-null result only triggers handleSuccess.
                if (baseResult != null) {
                    getMvpView().handleSuccess();
                }
            }
        });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call at once instead of opening the dialer, so Android requires
        // the CALL_PHONE permission to be granted first.
        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(final Activity activity, final String phone) {
        // The activity is used only to get the RxPermissions instance; phone is not used here and
        // is only passed back to the view.
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Both outcomes go to the same view method, with the phone number, so the view
                // alone decides what to do next.
                if (aBoolean) {
                    getMvpView().initCallPermissions(true, phone);
                } else {
                    getMvpView().initCallPermissions(false, phone);
                }
            }
        });
    }
}
