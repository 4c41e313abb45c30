/*
 * Backs the screen that pays for a released order: it loads the order, loads the user's balance,
 * and submits payment with a chosen pay type, coupon and amount. Each network request shows the
 * view's dialog, subscribes to an Observable from one shared model and calls the view only with
 * non-null results. paymentOrder first checks its input locally, then branches on pay_type to
 * either finish a balance payment or pass a payload to the matching pay callback. Calling uses the
 * same permission-then-intent pair as the other presenters.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.OrderImmediatelyModel;
import com.lorvevia.flashshoprepair.model.OrderImmediatelyModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.OrderImmediatelyView;

import rx.functions.Action1;

public class OrderImmediatelyPresenterImpl extends BasePresenterImpl<OrderImmediatelyView> implements OrderImmediatelyPresenter {

    private OrderImmediatelyModel immediatelyModel=new OrderImmediatelyModelImpl();

    @Override
    public void getReleaseOrder(String order) {
        // The order id is passed unchanged, and both the wrapper and its data must be non-null
        // before initReleaseOrder fires.
        getMvpView().showDialog(false);
        immediatelyModel.getReleaseOrder(order)
                .subscribe(new MyObserver<BaseResult<GetReleaseOrderEntity>>("/user_api/order/getReleaseOrder",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetReleaseOrderEntity> baseResult) {
                        if (baseResult!=null){
                            GetReleaseOrderEntity entity=baseResult.getData();
                            if (entity!=null){
                                getMvpView().initReleaseOrder(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void getBalance() {
        getMvpView().showDialog(false);
        immediatelyModel.getBalance()
                .subscribe(new MyObserver<BaseResult<GetBalanceEntity>>("/user_api/personal/getBalance",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetBalanceEntity> baseResult) {
                        if (baseResult!=null){
                            GetBalanceEntity entity=baseResult.getData();
                            if (entity!=null){
                                // Only the balance field goes to the view, not the whole entity.
                                getMvpView().initBalance(entity.getBalance());
                            }
                        }
                    }
                });

    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials directly and needs CALL_PHONE granted, which initCallPermissions
        // requests.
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
                        // A refusal is reported as well, so the view gets the number either way.
                        if (aBoolean){//已获取权限
                            getMvpView().initCallPermissions(true,phone);
                        }else{
                            getMvpView().initCallPermissions(false,phone);
                        }

                    }
                });
    }

    @Override
    public void paymentOrder(String order, final int  pay_type, String coupon_id, String money, boolean isCheck) {
        // The pay-type check runs before the agreement check, so pay_type -1 with isCheck false
        // shows only the choose-pay-way toast.
        if (pay_type<0){//如果还没选择支付方式
            ToastUtils.showToastShort(R.string.choice_pay_way);
        }else if (!isCheck){//如果还没允许协议
            ToastUtils.showToastShort(R.string.please_choice);
        }else {
            getMvpView().showDialog(false);
            // pay_type goes out as text, so 3 becomes "3", while coupon_id and money pass through
            // unchecked.
            immediatelyModel.paymentOrder(order,pay_type+"",coupon_id,money)
                    .subscribe(new MyObserver<BaseResult<PayEntity>>("/user_api/order/paymentOrder",
                            getMvpView()) {
                        @Override
                        protected void next(BaseResult<PayEntity> baseResult) {
                            if (baseResult!=null){
                                // A balance payment (3) needs no payload, so payOrderSuccess is
                                // called without reading getData.
                                if (pay_type==3){//余额支付
                                    getMvpView().payOrderSuccess();
                                }else {//微信或者支付宝
                                    PayEntity  payEntity=baseResult.getData();
                                    if (payEntity!=null){
                                        // pay_type 1 sends order_weixin to payWeiXin. Any other
                                        // non-negative pay_type besides 3, such as 0 or 2, falls
                                        // through to payZhiFuBao with the order_zhifubao payload,
                                        // and a null PayEntity gives neither callback.
                                        if (pay_type==1){//微信
                                            getMvpView().payWeiXin(payEntity.getOrder_weixin());
                                        }else {
                                            getMvpView().payZhiFuBao(payEntity.getOrder_zhifubao());
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
