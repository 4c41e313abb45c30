/*
 * Confirms a supplementary price and starts payment, loads the balance, and places phone calls.
 * enterPriceFluctuation needs a pay method when handle is 1, sends the ints as strings, and then
 * picks the view's payment path by money_type. getBalance gives the view the balance used on the
 * same screen. For calls, initCallPermissions comes first, and callPhone needs CALL_PHONE to be
 * granted.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.SupplementaryPriceModel;
import com.lorvevia.flashshoprepair.model.SupplementaryPriceModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBalanceEntity;
import com.lorvevia.flashshoprepair.net.entity.PayEntity;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.SupplementaryPriceView;

import rx.functions.Action1;

public class SupplementaryPricePresenterImpl extends BasePresenterImpl<SupplementaryPriceView> implements SupplementaryPricePresenter {

    private SupplementaryPriceModel supplementaryPriceModel;

    public SupplementaryPricePresenterImpl() {
        this.supplementaryPriceModel = new SupplementaryPriceModelImpl();
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials at once and needs CALL_PHONE granted first.
        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(final Activity activity, final String phone) {
        // The view gets the permission flag along with the phone number and decides whether to
        // call.
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    getMvpView().initCallPermissions(true, phone);
                } else {
                    getMvpView().initCallPermissions(false, phone);
                }
            }
        });
    }

    @Override
    public void enterPriceFluctuation(String price_fluctuation_id, String order, String type, String money, final int money_type, final int handle) {
        // A pay method is required only when handle is 1; e.g. handle 1 with money_type -1 shows a
        // toast, but handle 2 with -1 sends the request.
        if (handle == 1 && money_type < 0) {
            ToastUtils.showToastShort(R.string.choice_pay_way);
        } else {
            getMvpView().showDialog(false);
            // The ints are sent as strings, e.g. money_type 3 and handle 1 become "3" and "1".
            supplementaryPriceModel.enterPriceFluctuation(price_fluctuation_id, order, type, money, money_type + "", handle + "").subscribe(new MyObserver<BaseResult<PayEntity>>("/user_api/order/enterPriceFluctuation", getMvpView()) {
                @Override
                protected void next(BaseResult<PayEntity> baseResult) {
                    if (baseResult != null) {
                        // For money_type 3 the payment data is not read and payment counts as done
                        // at once.
                        if (money_type == 3) {
                            getMvpView().paySuccess();
                        } else {
                            PayEntity entity = baseResult.getData();
                            if (entity != null) {
                                // Type 1 uses the payWeiXin order string; any other type except 3,
                                // including a negative type allowed when handle is not 1, goes to
                                // payZhiFuBao.
                                if (money_type == 1) {
                                    getMvpView().payWeiXin(entity.getOrder_weixin());
                                } else {
                                    getMvpView().payZhiFuBao(entity.getOrder_zhifubao());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getBalance() {
        getMvpView().showDialog(false);
        // The balance goes to the view only when both the result and its data are non-null.
        supplementaryPriceModel.getBalance().subscribe(new MyObserver<BaseResult<GetBalanceEntity>>("/user_api/personal/getBalance", getMvpView()) {
            @Override
            protected void next(BaseResult<GetBalanceEntity> baseResult) {
                if (baseResult != null) {
                    GetBalanceEntity entity = baseResult.getData();
                    if (entity != null) {
                        getMvpView().initBalance(entity.getBalance());
                    }
                }
            }
        });
    }
}
