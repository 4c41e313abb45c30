/*
 * Handles the phone-call permission and the call itself for this screen, while unAgree and pay
 * only forward to the view. initCallPermissions asks for CALL_PHONE and passes the outcome with
 * the number to the view; callPhone places the call directly.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.model.FillLessModel;
import com.lorvevia.flashshoprepair.model.FillLessModelImpl;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.FillLessView;

import rx.functions.Action1;

public class FillLessPresenterImpl extends BasePresenterImpl<FillLessView> implements FillLessPresenter {
    private FillLessModel fillLessModel = new FillLessModelImpl();

    /**
     * Builds a tel: URI from the raw number, e.g. "12345" gives tel:12345, and starts ACTION_CALL,
     * which dials without a confirmation screen and needs CALL_PHONE to have been granted first.
     */
    @Override
    public void callPhone(Activity mActivity, String phone_num) {
        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phone_num));
        mActivity.startActivity(intent);
    }

    /**
     * phone_num is carried through the permission callback so the result is tied to the number
     * asked about.
     */
    @Override
    public void initCallPermissions(final Activity mActivity, final String phone_num) {
        RxPermissions.getInstance(mActivity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    getMvpView().initCallPermissions(true, phone_num);
                }else{
                    getMvpView().initCallPermissions(false, phone_num);
                }
            }
        });
    }

    /**
     * Pure pass-through to the view; no model request is made.
     */
    @Override
    public void unAgree() {
        getMvpView().unAgree();
    }

    @Override
    public void pay() {
        getMvpView().pay();
    }
}
