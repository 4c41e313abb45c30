/*
 * Validates a recharge request and, depending on the chosen payment way, asks the model for a
 * WeChat or Alipay pay order, then passes the order data to the matching view method. Invalid
 * input shows a toast and sends nothing.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.RechargeModel;
import com.lorvevia.flashshoprepair.model.RechargeModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetAliPayOrderEntity;
import com.lorvevia.flashshoprepair.net.entity.GetWeiXinPayOrderEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.RechargeView;

/**
 * @描述 充值
 */

public class RechargePresenterImpl extends BasePresenterImpl<RechargeView> implements RechargePresenter {
    private RechargeModel rechargeModel = new RechargeModelImpl();


    @Override
    public void onNext(int type, String money) {
        // The payment way is checked first: any negative type, such as -1, is rejected before the
        // amount is looked at.
        if (type < 0) {
            ToastUtils.showToastShort(R.string.please_choice_recharge_way);
        } else if (CommonUtils.isNull(money)) {
            ToastUtils.showToastShort(R.string.please_input_recharge_money);
        } else {
            getMvpView().showDialog(false);
            // Type 0 selects WeChat; every other non-negative value, e.g. 1 or 2, falls through to
            // Alipay.
            if (type == 0) {
                // The amount string is passed to the model unchanged.
                rechargeModel.getWeiXinPayOrder(money)
                        .subscribe(new MyObserver<BaseResult<GetWeiXinPayOrderEntity>>("/user_api/pay/getWeiXinPayOrder",getMvpView()) {
                            @Override
                            protected void next(BaseResult<GetWeiXinPayOrderEntity> baseResult) {
                                // The view is called only when the result and its data are both
                                // non-null.
                                if (baseResult != null) {
                                    GetWeiXinPayOrderEntity entity = baseResult.getData();
                                    if (entity != null) {
                                        getMvpView().goToWeiXinPayOrder(entity);
                                    }
                                }
                            }
                        });
            } else {
                rechargeModel.getAliPayOrder(money)
                        .subscribe(new MyObserver<BaseResult<GetAliPayOrderEntity>>("/user_api/pay/getAliPayOrder",getMvpView()) {
                            @Override
                            protected void next(BaseResult<GetAliPayOrderEntity> baseResult) {
                                if (baseResult != null) {
                                    GetAliPayOrderEntity entity = baseResult.getData();
                                    if (entity != null) {
                                        getMvpView().goToAliPayOrder(entity);
                                    }
                                }
                            }
                        });
            }
        }
    }
}
