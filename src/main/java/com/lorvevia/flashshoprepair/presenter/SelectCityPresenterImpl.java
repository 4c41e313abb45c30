/*
 * Drives city selection: it asks for location permissions, gets one location fix, loads the list
 * of open cities, and sends the chosen area to the server. A location fix arrives in
 * onLocationSuccess2 because this presenter registers itself with MapEngine. A fix with error code
 * 0 is saved to SPUtil, the location engines are stopped, and the district and coordinates go to
 * the view. Any other result ends in locationError. Network calls go through SelectCityModelImpl
 * and report back to the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.SelectCityModel;
import com.lorvevia.flashshoprepair.model.SelectCityModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.location.MapEngine;
import com.lorvevia.flashshoprepair.util.location.MapEngineForMain;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.SelectCityView;

import java.util.List;

import rx.functions.Action1;

/**
 * Implementing OnLocationListener lets MapEngine call this presenter back with results and errors.
 */
public class SelectCityPresenterImpl extends BasePresenterImpl<SelectCityView> implements SelectCityPresenter, MapEngine.OnLocationListener {

    private SelectCityModel selectCityModel;

    public SelectCityPresenterImpl() {
        this.selectCityModel = new SelectCityModelImpl();
    }

    @Override
    public void initPermissions(final Activity activity) {
        // Both fine and coarse location are requested together, and the view gets the single
        // combined Boolean.
        RxPermissions.getInstance(activity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    getMvpView().initPermissions(true);
                } else {
                    getMvpView().initPermissions(false);
                }
            }
        });
    }

    @Override
    public void location() {
        MapEngine.startLocation();
        // The presenter registers itself, so the fix comes back in onLocationSuccess2 or
        // onLocationError.
        MapEngine.setOnLocationListener(this);
    }

    /**
     * The LatLng callback is ignored; only the AMapLocation callback below acts on a fix.
     */
    @Override
    public void onLocationSuccess(LatLng latlng) {
    }

    @Override
    public void onLocationSuccess2(AMapLocation aMapLocation) {
        // A null location does nothing: the view gets no success and no error.
        if (aMapLocation != null) {
            try {
                // Only error code 0 is treated as success; any other code goes to locationError.
                if (aMapLocation.getErrorCode() == 0) {
                    // Both MapEngineForMain and MapEngine are stopped on success, the second just
                    // before the view is updated.
                    MapEngineForMain.stopLocation();
                    //定位成功回调信息，设置相关消息
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    aMapLocation.getAccuracy();//获取精度信息
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    String locationCity = aMapLocation.getCity();
                    String locationArea = aMapLocation.getDistrict();
                    // The coordinates are stored as text by string concatenation, e.g. 31.2
                    // becomes "31.2".
                    SPUtil.put("latitude", "" + latitude);
                    SPUtil.put("longitude", "" + longitude);
                    // The city and district are joined with no separator, e.g. "CityA" and "AreaB"
                    // give "CityAAreaB"; a null part is written as the text null.
                    SPUtil.put("city", locationCity + locationArea);
                    MapEngine.stopLocation();
                    // The view gets only the district, not the city, along with the coordinates.
                    getMvpView().location(locationArea, latitude, longitude);
                } else {
                    getMvpView().locationError(aMapLocation.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                getMvpView().locationError(aMapLocation.getErrorCode());
                MapEngine.stopLocation();
            }
        }
    }

    @Override
    public void onLocationError(int errorCodes) {
        getMvpView().locationError(errorCodes);
    }

    @Override
    public void getOpenCity(final String type, String pid) {
        getMvpView().showDialog(false);
        selectCityModel.getOpenCity(type, pid).subscribe(new MyObserver<BaseResult<List<GetOpenCityEntity>>>("/user_api/location/getOpenCity", getMvpView()) {
            @Override
            protected void next(BaseResult<List<GetOpenCityEntity>> baseResult) {
                if (baseResult != null) {
                    List<GetOpenCityEntity> entityList = baseResult.getData();
                    // A null or empty list shows the no-result toast instead of updating the view.
                    if (!CommonUtils.isNull(entityList)) {
                        getMvpView().initOpenCity(type, entityList);
                    } else {
                        ToastUtils.showNoResult();
                    }
                }
            }
        });
    }

    @Override
    public void sendNowCity(String province, String city, String area) {
        getMvpView().showDialog(false);
        // Concatenating with "" turns each null argument into the string "null", so the model
        // never receives null.
        selectCityModel.sendNowCity("" + province, "" + city, "" + area).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/location/sendNowCity", getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if (baseResult != null) {
                    getMvpView().sendAreaSuccess();
                }
            }
        });
    }
}
