/*
 * Backs an order screen that fetches order data for a given latitude and longitude, places calls
 * and gets the device location. location() starts MapEngine and registers this presenter as its
 * listener. Fixes arrive through onLocationSuccess2, which stores the coordinates and city in
 * preferences and then passes them to the view. Each permission request, for calling or for
 * location, reports a single granted flag to the view. Request replies with null data are ignored.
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
import com.lorvevia.flashshoprepair.model.InMaintenanceScanModel;
import com.lorvevia.flashshoprepair.model.InMaintenanceScanModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoAndLastTimeEntity;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.location.MapEngine;
import com.lorvevia.flashshoprepair.util.location.MapEngineForMain;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.InMaintenanceScanView;

import rx.functions.Action1;

public class InMaintenanceScanPresenterImpl extends BasePresenterImpl<InMaintenanceScanView> implements InMaintenanceScanPresenter, MapEngine.OnLocationListener {

    private InMaintenanceScanModel scanModel = new InMaintenanceScanModelImpl();

    @Override
    public void getMasterWorkerAndLastTime(String order, String latitude, String longitude) {
        getMvpView().showDialog(false);
        // Coordinates are sent as strings. The view is updated only when both the reply and its
        // data are non-null.
        scanModel.getMasterWorkerInfoAndLastTime(order,latitude,longitude).subscribe(new MyObserver<BaseResult<GetMasterWorkerInfoAndLastTimeEntity>>("/user_api/order/getMasterWorkerInfoAndLastTime",getMvpView()) {
            @Override
            protected void next(BaseResult<GetMasterWorkerInfoAndLastTimeEntity> baseResult) {
                if (baseResult!=null){
                    GetMasterWorkerInfoAndLastTimeEntity entity = baseResult.getData();
                    if (entity!=null){
                        getMvpView().initMasterWorkerAndLastTime(entity);
                    }
                }
            }
        });
    }

    @Override
    public void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
        activity.startActivity(intent);
    }

    @Override
    public void initCallPermissions(Activity activity,final String phone) {
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) getMvpView().initCallPermissions(true,phone);
                else getMvpView().initCallPermissions(false,phone);
            }
        });
    }

    @Override
    public void initLocationPermissions(Activity activity) {
        // Fine and coarse location are requested together, and the view gets one combined flag.
        RxPermissions.getInstance(activity).
                request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) getMvpView().initLocationPermissions(true);
                        else getMvpView().initLocationPermissions(false);
                    }
                });
    }

    @Override
    public void location() {
        // Location is started before the listener is set. The listener is what routes fixes back
        // to this presenter.
        MapEngine.startLocation();
        MapEngine.setOnLocationListener(this);
    }

    @Override
    public void onLocationSuccess(LatLng latLng) {

    }

    @Override
    public void onLocationSuccess2(AMapLocation mapLocation) {
        try {
            if (mapLocation != null) {
                // Error code 0 marks a usable fix. Any other code goes to the view's
                // locationError.
                if (mapLocation.getErrorCode() == 0) {
                    MapEngineForMain.stopLocation();
                    int locationType = mapLocation.getLocationType();
                    float mapLocationAccuracy = mapLocation.getAccuracy();
                    double latitude = mapLocation.getLatitude();
                    double longitude = mapLocation.getLongitude();
                    String locationCity = mapLocation.getCity();
                    // Coordinates are saved as decimal strings, so 31.2304 becomes "31.2304",
                    // under the keys latitude and longitude for later reads.
                    SPUtil.put("latitude", latitude + "");
                    SPUtil.put("longitude", longitude + "");
                    SPUtil.put("city", locationCity);
                    // Both engines are stopped before the view is notified.
                    MapEngine.stopLocation();
                    getMvpView().location(locationCity,latitude,longitude);
                } else getMvpView().locationError(mapLocation.getErrorCode());
            }
        }catch (Exception e){
            e.printStackTrace();
            getMvpView().locationError(mapLocation.getErrorCode());
            MapEngine.stopLocation();
        }
    }

    @Override
    public void onLocationError(int errorCodes) {
        // Errors reported by the engine go straight to the view, and location is not stopped here.
        getMvpView().locationError(errorCodes);
    }
}
