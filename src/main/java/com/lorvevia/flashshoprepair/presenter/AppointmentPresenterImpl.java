/*
 * Runs the booking of a repair worker for an order. It asks for call permission and dials a
 * number, loads the order details, and checks the booking form before sending it. The permission
 * result goes back to the view together with the phone number, so the view can call callPhone once
 * permission is granted. After a successful booking, the chosen end value is handed to the view as
 * an int.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.AppointmentModel;
import com.lorvevia.flashshoprepair.model.AppointmentModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.AppointmentView;

import rx.functions.Action1;

public class AppointmentPresenterImpl extends BasePresenterImpl<AppointmentView> implements AppointmentPresenter {

    private AppointmentModel appointmentModel = new AppointmentModelImpl();

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call directly instead of opening the dialer. Android requires the
        // CALL_PHONE permission for it, which initCallPermissions requests.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity, final String phone) {
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean){
                    // The phone number is passed through unchanged so the view can dial it after
                    // the result.
                    getMvpView().initCallPermissions(true,phone);
                }else {
                    getMvpView().initCallPermissions(false,phone);
                }
            }
        });
    }

    @Override
    public void bespeakMasterWorker(String master_worker_id, String order_no, String name, String phone,
                                    String phone2, String lng, String lat, String address, final String start, final String end) {
        // Only name, phone, address, start and end are checked, in that order, and only the first
        // missing one gets a toast. master_worker_id, order_no, phone2, lng and lat are sent
        // without any check.
        if (CommonUtils.isNull(name)){
            ToastUtils.showToastShort(R.string.please_input_contact_name);
        }else if(CommonUtils.isNull(phone)){
            ToastUtils.showToastShort(R.string.please_input_contact);
        }
        else if(CommonUtils.isNull(address)){
            ToastUtils.showToastShort(R.string.input_your_location);
        }else if(CommonUtils.isNull(start)){
            ToastUtils.showToastShort(R.string.please_choice_start);
        }else if(CommonUtils.isNull(end)){
            ToastUtils.showToastShort(R.string.please_choice_end);
        }else {
            getMvpView().showDialog(false);
            appointmentModel.bespeakMasterWorker(master_worker_id, order_no, name, phone,
                    phone2, lng, lat, address, start, end).subscribe(
                    new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/bespeakMasterWorker", getMvpView()) {
                        @Override
                        protected void next(BaseResult<EmptyEntity> baseResult) {
                            if (baseResult != null){
                                // end must be a decimal integer string; for example, "18" gives
                                // 18. Any other text makes Integer.parseInt throw here, after the
                                // server has already accepted the booking.
                                getMvpView().finishActivity(Integer.parseInt(end));
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void getReleaseOrder(String order_no) {
        getMvpView().showDialog(true);
        appointmentModel.getReleaseOrder(order_no).subscribe(
                new MyObserver<BaseResult<GetReleaseOrderEntity>>("/user_api/order/getReleaseOrder", getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetReleaseOrderEntity> baseResult) {
                        // A null response or null data leaves the view unchanged.
                        if (baseResult != null){
                            GetReleaseOrderEntity entity = baseResult.getData();
                            if (entity != null){
                                getMvpView().initReleaseOrder(entity);
                            }
                        }
                    }
                }
        );
    }
}
