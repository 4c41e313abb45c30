/*
 * Presenter for a master worker's detail screen: it loads the worker's info, lets the user pick
 * that worker for an order, cancels an order that is not yet paid, and handles placing a phone
 * call. Each network method first calls the view's showDialog(false), then subscribes to an
 * Observable from the one shared model, and passes only non-null data to a view callback. Calling
 * takes two steps: initCallPermissions requests CALL_PHONE and reports the outcome together with
 * the number, and callPhone sends the call intent.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.MasterInfoModel;
import com.lorvevia.flashshoprepair.model.MasterInfoModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.SelectMasterWorkerEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.MasterInfoView;

import rx.functions.Action1;

/**
 * 师傅信息
 */

public class MasterInfoPresenterImpl extends BasePresenterImpl<MasterInfoView> implements MasterInfoPresenter {


    /**
     * One model instance per presenter; every request method below goes through it.
     */
    private MasterInfoModel infoModel=new MasterInfoModelImpl();

    @Override
    public void getMasterWorkerInfo(String master_id, String latitude, String longitude) {
        getMvpView().showDialog(false);
        infoModel.getMasterWorkerInfo(master_id,latitude,longitude)
                .subscribe(new MyObserver<BaseResult<GetMasterWorkerInfoEntity>>("/user_api/order/getMasterWorkerInfo",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetMasterWorkerInfoEntity> baseResult) {
                        // Both the result wrapper and its data are null-checked, and if either is
                        // missing the view gets no callback at all.
                        if (baseResult!=null){
                            GetMasterWorkerInfoEntity entity=baseResult.getData();
                            if (entity!=null){
                                getMvpView().setMasterWorkerInfo(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call at once instead of opening the dialer, and Android throws
        // SecurityException when CALL_PHONE is not granted, which is why initCallPermissions comes
        // first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity,String phone) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The number travels back with the result because the view receives
                        // nothing else from this request; a refusal is reported too, with false
                        // and the same number.
                        if (aBoolean){//已获取权限
                            getMvpView().initCallPermissions(true,phone);
                        }else{
                            getMvpView().initCallPermissions(false,phone);
                        }

                    }
                });
    }

    @Override
    public void selectMasterWorker(String order, String master_worker_id) {
        getMvpView().showDialog(false);
        infoModel.selectMasterWorker(order,master_worker_id)
                .subscribe(new MyObserver<BaseResult<SelectMasterWorkerEntity>>("/user_api/order/selectMasterWorker",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<SelectMasterWorkerEntity> baseResult) {
                        if (baseResult!=null){
                            SelectMasterWorkerEntity entity=baseResult.getData();
                            if (entity!=null){
                                getMvpView().selectMasterWorker(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void cancelNotMoneyOrder(String order, String order_status) {
        getMvpView().showDialog(false);
        infoModel.cancelNotMoneyOrder(order,order_status)
                .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/cancelNotMoneyOrder",
                getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                // Only a non-null wrapper is needed here because EmptyEntity carries no data, so
                // the screen is finished without reading getData.
                if (baseResult!=null){
                    getMvpView().finishActivity();
                }
            }
        });
    }
}
