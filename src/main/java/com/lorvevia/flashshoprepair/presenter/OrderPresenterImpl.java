/*
 * Fetches a list of fragments from the order model and passes it straight to the view,
 * synchronously and without any network request.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.model.OrderModel;
import com.lorvevia.flashshoprepair.model.OrderModelImpl;
import com.lorvevia.flashshoprepair.view.OrderView;

import java.util.List;

/**
 * @描述 订单实现
 */

public class OrderPresenterImpl extends BasePresenterImpl<OrderView> implements OrderPresenter {
    private OrderModel orderModel = new OrderModelImpl();

    @Override
    public void initFragmentData() {
        // The same list reference goes to the view, with no filtering on the way.
        List<Fragment> data = orderModel.initFragmentData();
        getMvpView().initFragmentData(data);
    }
}
