/*
 * Serves a price-change screen: it loads the balance, places calls after a CALL_PHONE check, and
 * submits a price fluctuation decision. enterPriceFluctuation checks that a payment type was
 * picked when handle is 1. It sends each argument to the model as a string. On a reply it either
 * ends through handleSuccess or hands the order payload to payWeiXin or payZhiFuBao.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.IncreasedSingleModel;
import com.lorvevia.flashshoprepair.model.IncreasedSingleModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.IncreasedSingleView;

import rx.functions.Action1;

public class IncreasedSinglePresenterImpl extends BasePresenterImpl<IncreasedSingleView> implements IncreasedSinglePresenter {

    private IncreasedSingleModel singleModel = new IncreasedSingleModelImpl();

    @Override
    public void getBalance() {
        getMvpView().showDialog(false);
        // The balance reaches the view only when both the reply and its data are non-null.
        singleModel.getBalance().subscribe(new MyObserver<BaseResult<GetBalanceEntity>>("/user_api/personal/getBalance",getMvpView()) {
            @Override
            protected void next(BaseResult<GetBalanceEntity> baseResult) {
                if (baseResult!=null){
                    GetBalanceEntity entity = baseResult.getData();
                    if (entity!=null){
                        // Only the balance field is passed on, not the whole entity.
                        getMvpView().initBalance(entity.getBalance());
                    }
                }
            }
        });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call directly, which needs CALL_PHONE. initCallPermissions
        // requests that permission first and lets the view decide.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity,final String phone) {
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Both outcomes reach the view with the same phone, so the view can still handle a
                // refusal.
                if (aBoolean) getMvpView().initCallPermissions(true,phone);
                else getMvpView().initCallPermissions(false,phone);
            }
        });
    }

    /**
     * money_type selects the result path. 3, or a refusal (handle 2), finishes with handleSuccess and
     * no payment data. 1 goes to payWeiXin. Every other value goes to payZhiFuBao.
     */
    @Override
    public void enterPriceFluctuation(String price_fluctuation_id, String order, String type, String money, final int money_type, final int handle) {
        // A negative money_type means no payment type is picked, and this blocks only handle 1.
        // With handle 1 and money_type -1 a toast is shown and nothing is sent; with handle 2 and
        // -1 the request is sent.
        if (handle==1&&money_type<0) ToastUtils.showToastShort(R.string.choice_pay_way);
        else {
            // The dialog is shown only on the path that actually sends a request.
            getMvpView().showDialog(false);
            // Numbers are turned into strings for the model, so money_type 1 and handle 1 are both
            // sent as "1".
            singleModel.enterPriceFluctuation(price_fluctuation_id,order,type+"",money,money_type+"",handle+"")
                    .subscribe(new MyObserver<BaseResult<PayEntity>>("/user_api/order/enterPriceFluctuation",getMvpView()) {
                @Override
                protected void next(BaseResult<PayEntity> baseResult) {
                    if (baseResult!=null){
                        // For money_type 3 or a refusal the payload is never read. A non-null
                        // reply alone counts as success.
                        if (money_type==3||handle==2) getMvpView().handleSuccess(handle);
                        else {
                            PayEntity entity = baseResult.getData();
                            if (entity!=null){
                                // Values other than 1 and 3 fall to payZhiFuBao. A null payload
                                // skips both.
                                if (money_type==1) getMvpView().payWeiXin(entity.getOrder_weixin());
                                else getMvpView().payZhiFuBao(entity.getOrder_zhifubao());
                            }
                        }
                    }
                }
            });
        }
    }
}
