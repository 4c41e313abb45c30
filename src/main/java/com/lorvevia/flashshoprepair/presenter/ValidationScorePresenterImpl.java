/*
 * Submits an order rating and handles phone calls. score sends the five values and closes the
 * screen on a non-null result. initCallPermissions requests CALL_PHONE and reports the outcome
 * with the phone to the view. callPhone starts the call directly.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ValidationScoreModel;
import com.lorvevia.flashshoprepair.model.ValidationScoreModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.ValidationScoreView;

import rx.functions.Action1;

public class ValidationScorePresenterImpl extends BasePresenterImpl<ValidationScoreView> implements ValidationScorePresenter {

    private ValidationScoreModel scoreModel = new ValidationScoreModelImpl();

    @Override
    public void score(String order, String word, String attitude, String quality, String to_door_time) {

        getMvpView().showDialog(false);
        // All five values are passed unchanged and in this order, with no checks here.
        scoreModel.score(order,word,attitude,quality,to_door_time).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/score",getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if(baseResult!=null){
                    getMvpView().finishActivity();
                }
            }
        });

    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call without a dialer confirmation. It needs CALL_PHONE granted,
        // or startActivity throws a SecurityException. The phone is concatenated after "tel:"
        // without encoding.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(final Activity activity, final String phone) {
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The grant result is forwarded as is, together with the same phone number, so the
                // view receives whichever outcome the request produced.
                if (aBoolean) {
                    getMvpView().initCallPermissions(true,phone);
                } else {
                    getMvpView().initCallPermissions(false,phone);
                }
            }
        });
    }
}
