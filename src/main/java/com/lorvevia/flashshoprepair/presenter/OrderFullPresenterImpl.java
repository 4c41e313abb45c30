/*
 * Submits payment of an order once a local check confirms a pay password of at least six
 * characters, and handles phone calls. Payment uses MyObserver3, whose overridden hooks send
 * success to paySuccess, onOther to goToSetUpPay and onError to a toast of the exception message.
 * Calling is a CALL_PHONE permission request followed by a direct call intent.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver3;
import com.lorvevia.flashshoprepair.model.OrderFullModel;
import com.lorvevia.flashshoprepair.model.OrderFullModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.OrderFullView;

import rx.functions.Action1;

public class OrderFullPresenterImpl extends BasePresenterImpl<OrderFullView> implements OrderFullPresenter {


    private OrderFullModel fullModel=new OrderFullModelImpl();

    @Override
    public void enterPayOrder(String order, String pay_password) {
        // The checks run in order: an empty password shows please_input_pay_pwd, then anything
        // shorter than 6 shows please_input_all_pay_pwd. For example "12345" is stopped, while
        // "123456" or any longer string is sent, and nothing reaches the model unless both checks
        // pass.
        if (CommonUtils.isNull(pay_password)){
            ToastUtils.showToastShort(R.string.please_input_pay_pwd);
        }else if (pay_password.length()<6){
            ToastUtils.showToastShort(R.string.please_input_all_pay_pwd);
        }else {
            // No showDialog call comes before this request, unlike most requests in this package.
            fullModel.enterPayOrder(order,pay_password)
                    .subscribe(new MyObserver3<BaseResult<EmptyEntity>>("/user_api/order/enterPayOrder",
                            getMvpView()) {
                        @Override
                        protected void next(BaseResult<EmptyEntity> baseResult) {
                            if (baseResult!=null){
                                getMvpView().paySuccess();
                            }
                        }

                        @Override
                        protected void onOther(BaseResult<EmptyEntity> baseResult) {
                            // The result passed here is not read; any response routed to onOther
                            // just opens the pay set-up screen.
                            getMvpView().goToSetUpPay();
                        }

                        @Override
                        protected void onError(Exception e) {
                            ToastUtils.showToastShort(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // This needs CALL_PHONE granted, or Android throws SecurityException; initCallPermissions
        // is the step that requests it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity, final String phone) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean){//已获取权限
                            getMvpView().initCallPermissions(true,phone);
                        }else{
                            getMvpView().initCallPermissions(false,phone);
                        }

                    }
                });
    }
}
