/*
 * Drives the home repair screen. Banners are fetched through the model and passed to the view as
 * URL strings, location permission is requested through RxPermissions, and location() starts
 * MapEngine with this presenter as its listener. A successful fix in onLocationSuccess2 stops
 * location, saves latitude, longitude and city text to SPUtil, fills select_area only while it is
 * still empty, and sends the district and coordinates to the view. Errors, whether reported by an
 * error code or thrown while reading the fix, reach the view through locationError.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.RepairModel;
import com.lorvevia.flashshoprepair.model.RepairModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBannerEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.location.MapEngine;
import com.lorvevia.flashshoprepair.util.location.MapEngineForMain;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.RepairView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RepairPresenterImpl extends BasePresenterImpl<RepairView> implements RepairPresenter, MapEngine.OnLocationListener {
    private RepairModel repairModel;

    public RepairPresenterImpl() {
        repairModel = new RepairModelImpl();
    }

    /**
     * 获取轮播图
     */
    @Override
    public void getBanner() {
        // The dialog is shown before the request; the view gets banners only when both the result
        // and its data are non-null.
        getMvpView().showDialog(false);
        repairModel.getBanner()
                .subscribe(new MyObserver<BaseResult<List<GetBannerEntity>>>("/user_api/home/getBanner", getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetBannerEntity>> baseResult) {
                        if (baseResult != null) {
                            List<GetBannerEntity> entityList = baseResult.getData();
                            if (entityList != null) {
                                List<String> bannerList = new ArrayList<>();
                                for (GetBannerEntity entity : entityList) {
                                    // One string per banner, in the order the server sent them,
                                    // each URL first passed through CommonUtils.formatNull.
                                    String banner = CommonUtils.formatNull(entity.getUrl());
                                    bannerList.add(banner);
                                }
                                getMvpView().initBanner(bannerList);
                            }
                        }
                    }
                });
    }

    /**
     * 动态权限
     *
     * @param activity
     */
    @Override
    public void initPermissions(Activity activity) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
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
        // Fixes come back through the OnLocationListener methods below.
        MapEngine.startLocation();
        MapEngine.setOnLocationListener(this);
    }


    /**
     * The LatLng callback is left empty; fixes are handled in onLocationSuccess2.
     */
    @Override
    public void onLocationSuccess(LatLng latLng) {

    }

    @Override
    public void onLocationSuccess2(AMapLocation aMapLocation) {
        // A null location is ignored, so the view hears nothing about it.
        if (aMapLocation != null) {
            try {
                // AMap reports a successful fix with error code 0; any other code is passed to the
                // view as an error.
                if (aMapLocation.getErrorCode() == 0) {
                    MapEngineForMain.stopLocation();
                    int type = aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                    float acc = aMapLocation.getAccuracy();//获取精度信息
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    String city = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();
                    // Coordinates are stored as text, e.g. 31.5 becomes "31.5", and city holds the
                    // city and district run together.
                    SPUtil.put("latitude", "" + latitude);
                    SPUtil.put("longitude", "" + longitude);
                    SPUtil.put("city", city + district);
                    String selectArea = (String) SPUtil.get("select_area", "");
                    // select_area is written only while it is still empty, so an area already
                    // stored is kept; ReleaseOrderPresenterImpl reads this key when it sends an
                    // order.
                    if (CommonUtils.isNull(selectArea)) {
                        SPUtil.put("select_area", aMapLocation.getCity() + aMapLocation.getDistrict());
                    }
                    // Both MapEngineForMain and MapEngine are stopped once a good fix has been
                    // stored.
                    MapEngine.stopLocation();
                    getMvpView().location(district, latitude, longitude);
                } else {
                    getMvpView().locationError(aMapLocation.getErrorCode());
                }
            } catch (Exception e) {
                // Any exception while reading or saving the fix is reported with the fix's error
                // code, and location is stopped.
                e.printStackTrace();
                getMvpView().locationError(aMapLocation.getErrorCode());
                MapEngine.stopLocation();
            }
        }
    }

    @Override
    public void onLocationError(int errorCodes) {
        // Error codes from the engine go to the view unchanged.
        getMvpView().locationError(errorCodes);
    }

}
