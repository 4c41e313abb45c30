/*
 * Presenter for the order's master-worker search screen, combining permission requests, location,
 * calling and order cancelling. Permission requests go through RxPermissions and report a plain
 * true or false to the view. location starts MapEngine with this object as its listener. The AMap
 * fix comes back in onLocationSuccess2, which saves latitude, longitude and city in SPUtil before
 * passing them on. Calls use ACTION_CALL directly, and cancelling sends the order and status
 * through FindMasterModel and reports success to the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.FindMasterModel;
import com.lorvevia.flashshoprepair.model.FindMasterModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.location.MapEngine;
import com.lorvevia.flashshoprepair.util.location.MapEngineForMain;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.FindMasterView;

import rx.functions.Action1;

public class FindMasterPresenterImpl extends BasePresenterImpl<FindMasterView> implements FindMasterPresenter, MapEngine.OnLocationListener {
    private FindMasterModel findMasterModel = new FindMasterModelImpl();

    /**
     * Starts ACTION_CALL on a tel: URI, e.g. "12345" gives tel:12345; the call needs CALL_PHONE,
     * which initCallPermissions requests.
     */
    @Override
    public void callPhone(Activity mActivity, String phone_num) {
        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phone_num));
        mActivity.startActivity(intent);
    }

    /**
     * phone_num is carried along in the callback so the granted or denied result is tied to the
     * number asked about.
     */
    @Override
    public void initCallPermissions(final Activity mActivity,final String phone_num) {
        RxPermissions.getInstance(mActivity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    getMvpView().initCallPermissions(true, phone_num);
                }else{
                    getMvpView().initCallPermissions(false, phone_num);
                }
            }
        });
    }

    /**
     * Fine and coarse location are requested in one call and the emitted Boolean is forwarded as
     * true or false.
     */
    @Override
    public void initLocationPermissions(Activity mActivity) {
        RxPermissions.getInstance(mActivity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            getMvpView().initLocationPermissions(true);
                        }else{
                            getMvpView().initLocationPermissions(false);
                        }
                    }
                });
    }

    /**
     * Starts MapEngine and registers this presenter; results are not returned here but arrive in
     * onLocationSuccess2 or onLocationError.
     */
    @Override
    public void location() {
        MapEngine.startLocation();
        MapEngine.setOnLocationListener(this);
    }

    @Override
    public void onLocationSuccess(LatLng latlng) {

    }

    /**
     * Error code 0 is success in AMap: MapEngineForMain and MapEngine are stopped, and latitude
     * and longitude are stored as strings, e.g. 30.25 as "30.25", with the city alone, no
     * district, under the key city. Non-zero codes go to locationError. If reading the fix throws,
     * its code is still reported and MapEngine is stopped. A null fix is ignored, so the view
     * hears nothing.
     */
    @Override
    public void onLocationSuccess2(AMapLocation aMapLocation) {
        //可在其中解析amapLocation获取相应内容。
        if (aMapLocation != null) {
            try {
                if (aMapLocation.getErrorCode() == 0) {
                    MapEngineForMain.stopLocation();
                    int locationType = aMapLocation.getLocationType();
                    float accuracy = aMapLocation.getAccuracy();
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    String city = aMapLocation.getCity();
                    SPUtil.put("latitude", latitude+"");
                    SPUtil.put("longitude", longitude+"");
                    SPUtil.put("city", city);
                    MapEngine.stopLocation();
                    getMvpView().location(city, latitude, longitude);
                }else{
                    getMvpView().locationError(aMapLocation.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                getMvpView().locationError(aMapLocation.getErrorCode());
                MapEngine.stopLocation();
            }
        }
    }

    /**
     * Failures reported by the engine go to the view with their code unchanged.
     */
    @Override
    public void onLocationError(int errorCodes) {
        getMvpView().locationError(errorCodes);
    }

    /**
     * Sends the order id and status unchanged; only a non-null result triggers cancelOrderSuccess,
     * leaving what follows to the view.
     */
    @Override
    public void cancelNotMoneyOrder(String order, String order_status) {
        getMvpView().showDialog(false);
        findMasterModel.cancelNotMoneyOrder(order, order_status).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/cancelNotMoneyOrder", getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if(baseResult!=null){
                    getMvpView().cancelOrderSuccess();
                }
            }
        });
    }
}
