/*
 * Drives an about screen: it fetches agreement content through the model and pushes it to the
 * view, asks at run time for the CALL_PHONE permission and reports the outcome, and starts a
 * direct call. Each step reaches the view through getMvpView from the base presenter, so a view
 * has to be attached before any method runs. ACTION_CALL needs CALL_PHONE, so callPhone should
 * follow a granted result delivered by initCallPermissions.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.AboutModel;
import com.lorvevia.flashshoprepair.model.AboutModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.AboutView;

import rx.functions.Action1;

public class AboutPresenterImpl extends BasePresenterImpl<AboutView> implements AboutPresenter {
    private AboutModel model = new AboutModelImpl();

    @Override
    public void userAgreement(String type) {
        // The dialog is raised before the request starts; MyObserver receives the same view and
        // the endpoint path along with the reply.
        getMvpView().showDialog(false);
        model.userAgreement(type)
                .subscribe(new MyObserver<BaseResult<UserAgreementEntity>>("/user_api/personal/userAgreement", getMvpView()) {
                    @Override
                    protected void next(BaseResult<UserAgreementEntity> baseResult) {
                        // A null result or null data leaves the view untouched, so the screen
                        // keeps whatever it showed before.
                        if (baseResult != null) {
                            UserAgreementEntity entity = baseResult.getData();
                            if (entity != null) {
                                AboutPresenterImpl.this.getMvpView().initUserAgreement(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void callPhone(Activity activity, final String phone) {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // permission request exists.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity, final String phone) {
        // The permission result arrives asynchronously, and the phone is held in the callback so
        // the view gets it back with the answer.
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Both branches hand back the same phone, so the view can decide whether to call
                // callPhone with it.
                if (aBoolean) {
                    getMvpView().initCallPermissions(true, phone);
                } else {
                    getMvpView().initCallPermissions(false, phone);
                }
            }
        });
    }
}
