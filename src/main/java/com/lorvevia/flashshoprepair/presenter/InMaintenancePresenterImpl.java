/*
 * Loads a paged list of price fluctuation records for an order and places calls from the screen.
 * Page numbers go to the model as strings. Page 1 replaces the view's list, and any other page is
 * appended to it. Calling needs the CALL_PHONE permission, so initCallPermissions asks for it and
 * passes the outcome, with the number, back to the view, which can then use callPhone.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.InMaintenanceModel;
import com.lorvevia.flashshoprepair.model.InMaintenanceModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.InMaintenanceView;

import java.util.List;

import rx.functions.Action1;

public class InMaintenancePresenterImpl extends BasePresenterImpl<InMaintenanceView> implements InMaintenancePresenter {

    private InMaintenanceModel maintenanceModel = new InMaintenanceModelImpl();

    @Override
    public void getPriceFluctuation(String order, final int page) {
        getMvpView().showDialog(false);
        maintenanceModel.getPriceFluctuation(order,page+"").subscribe(new MyObserver<BaseResult<List<GetPriceFluctuationEntity>>>("/user_api/order/getPriceFluctuation",getMvpView()) {
            @Override
            protected void next(BaseResult<List<GetPriceFluctuationEntity>> baseResult) {
                if (baseResult!=null){
                    List<GetPriceFluctuationEntity> entityList = baseResult.getData();
                    if (entityList!=null){
                        // A short page marks the end: a reply holding fewer than
                        // Content.PAGE_COUNT items turns off load-more. A null data list changes
                        // nothing.
                        if (entityList.size()<Content.PAGE_COUNT){
                            getMvpView().setCanLoadMore(false);
                        }
                        // Page 1 resets the list, so a refresh must request page 1.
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

    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials directly instead of opening the dialer, and Android allows that only
        // once CALL_PHONE is granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity,final String phone) {
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Both branches forward the result, so the view learns the outcome for that phone
                // either way.
                if (aBoolean){
                    getMvpView().initCallPermissions(true,phone);
                }else {
                    getMvpView().initCallPermissions(false,phone);
                }
            }
        });
    }
}
