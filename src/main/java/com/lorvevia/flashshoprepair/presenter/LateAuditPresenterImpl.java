/*
 * Handles late-arrival review for a LateAuditView: it loads the late applications for an order,
 * sends the user's confirmation of one, and places phone calls once call permission is asked for.
 * Requests go through LateAuditModelImpl and a MyObserver. The permission and call methods act
 * directly on the Activity passed in.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.LateAuditModel;
import com.lorvevia.flashshoprepair.model.LateAuditModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLateApplyEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.LateAuditView;

import java.util.List;

import rx.functions.Action1;

public class LateAuditPresenterImpl extends BasePresenterImpl<LateAuditView>
        implements LateAuditPresenter{
    private LateAuditModel auditModel;

    public LateAuditPresenterImpl(){
        this.auditModel = new LateAuditModelImpl();
    }

    @Override
    public void enterLateApply(String late_id, String order, final String type) {
        getMvpView().showDialog(false);
        auditModel.enterLateApply(late_id,order,type)
                .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/enterLateApply",getMvpView()) {

                    @Override
                    protected void next(BaseResult<EmptyEntity> emptyEntityBaseResult) {
                        // Only the wrapper is checked because the payload is an EmptyEntity.
                        if (emptyEntityBaseResult != null) {
                            getMvpView().enterLateApply(type);
                        }
                    }
                });
    }

    @Override
    public void getLateApply(String order) {
        getMvpView().showDialog(false);
        auditModel.getLateApply(order)
                .subscribe(new MyObserver<BaseResult<List<GetLateApplyEntity>>>("/user_api/order/getLateApply",getMvpView()) {

                    @Override
                    protected void next(BaseResult<List<GetLateApplyEntity>> getLateApplyEntityList) {
                        if (getLateApplyEntityList != null) {
                            List<GetLateApplyEntity> getLateApplyEntities = getLateApplyEntityList.getData();
                            // A null list skips initLateApply; an empty list is still passed on.
                            if (getLateApplyEntities != null) {
                                getMvpView().initLateApply(getLateApplyEntities);
                            }
                        }
                    }
                });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials at once rather than opening the dialer, and Android requires
        // CALL_PHONE for it; without that permission startActivity throws a SecurityException. The
        // number is appended to tel: exactly as given.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity, final String phone) {
        // Requests CALL_PHONE and returns each result to the view together with the same phone
        // number.
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean){
                            getMvpView().initCallPermissions(true,phone);
                        }else {
                            getMvpView().initCallPermissions(false,phone);
                        }
                    }
                });
    }
}
