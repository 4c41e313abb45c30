/*
 * Presenter for an order's payment-countdown screen: it fetches the remaining pay time, pages
 * through the order's price-fluctuation records, and handles phone calls. Network methods
 * subscribe to Observables from one shared model and pass non-null data to view callbacks. Calling
 * takes two steps: initCallPermissions requests CALL_PHONE and returns the result with the number,
 * and then callPhone sends the call intent.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.OrderFullCountDownPayModel;
import com.lorvevia.flashshoprepair.model.OrderFullCountDownPayModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetPayPaidCountdownEntity;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.OrderFullCountDownPayView;

import java.util.List;

import rx.functions.Action1;

public class OrderFullCountDownPayPresenterImpl extends BasePresenterImpl<OrderFullCountDownPayView>
        implements OrderFullCountDownPayPresenter{


    /**
     * Shared by getPayPaidCountdown and getPriceFluctuation.
     */
    private OrderFullCountDownPayModel countDownPayModel=new OrderFullCountDownPayModelImpl();

    @Override
    public void getPayPaidCountdown(String order) {
        // Unlike getPriceFluctuation, this method makes no showDialog call first. Only the
        // countdown time field of the entity reaches the view, through initPayPaidCountdown.
        countDownPayModel.getPayPaidCountdown(order)
                .subscribe(new MyObserver<BaseResult<GetPayPaidCountdownEntity>>("/user_api/order/getPayPaidCountdown",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetPayPaidCountdownEntity> baseResult) {
                        if (baseResult!=null){
                            GetPayPaidCountdownEntity entity=baseResult.getData();
                            // A null entity means no callback, so the view gets no countdown value
                            // from this response.
                            if (entity!=null){
                                getMvpView().initPayPaidCountdown(entity.getPay_paid_countdown_time());
                            }
                        }
                    }
                });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call directly, and without CALL_PHONE granted Android throws
        // SecurityException, so the permission step must succeed first.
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
                        // Both outcomes are passed to the view with the same number, so the view
                        // decides what to do when the permission is refused.
                        if (aBoolean){//已获取权限
                            getMvpView().initCallPermissions(true,phone);
                        }else{
                            getMvpView().initCallPermissions(false,phone);
                        }

                    }
                });
    }

    @Override
    public void getPriceFluctuation(String order, final int page) {
        // page is sent as text. Page 1 replaces the fluctuation list through
        // initPriceFluctuation, and later pages go through loadMoreData. No short-page check turns
        // off loading more here.
        getMvpView().showDialog(false);
        countDownPayModel.getPriceFluctuation(order,page+"")
                .subscribe(new MyObserver<BaseResult<List<GetPriceFluctuationEntity>>>("/user_api/order/getPriceFluctuation",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetPriceFluctuationEntity>> baseResult) {
                        if (baseResult!=null){
                            List<GetPriceFluctuationEntity> entityList=baseResult.getData();
                            // A null data list skips both callbacks, which leaves the view's list
                            // as it was.
                            if (entityList!=null){
                                if (page==1){
                                    getMvpView().initPriceFluctuation(entityList);
                                }else {
                                    getMvpView().loadMoreData(entityList);
                                }
                            }
                        }
                    }
                });
    }
}
