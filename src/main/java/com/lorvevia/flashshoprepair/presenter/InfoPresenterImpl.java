/*
 * Drives the home information screen for an InfoView: it fetches the banner, the top notice and
 * paged lists, asks for location permissions, and resolves the user's location. Network methods
 * call showDialog(false), subscribe a MyObserver to an InfoModelImpl Observable and push the
 * unwrapped data to getMvpView(). Location goes through MapEngineForMain, with this presenter as
 * listener. A successful fix is written to SPUtil under latitude, longitude, location_city and, if
 * still empty, select_area; the stored select_area is later sent with the master worker list
 * request. Engine errors and non-zero error codes are passed to the view's locationError.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.InfoModel;
import com.lorvevia.flashshoprepair.model.InfoModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetBannerEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetTopNoticeEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.location.MapEngineForMain;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.InfoView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InfoPresenterImpl extends BasePresenterImpl<InfoView>
        implements InfoPresenter,
        MapEngineForMain.OnLocationListener{
    /**
     * Built once in the constructor; every request in this class goes through it.
     */
    private InfoModel infoModel;

    public InfoPresenterImpl(){
        this.infoModel = new InfoModelImpl();
    }

    @Override
    public void getBanner() {
        getMvpView().showDialog(false);
        infoModel.getBanner()
                .subscribe(new MyObserver<BaseResult<List<GetBannerEntity>>>("/user_api/home/getBanner",getMvpView()) {

                    @Override
                    protected void next(BaseResult<List<GetBannerEntity>> getBannerEntityBaseList) {
                        if (getBannerEntityBaseList != null){
                            List<GetBannerEntity> getBannerEntities = getBannerEntityBaseList.getData();
                            if (getBannerEntities != null){
                                // Reduces each banner to its URL, keeping server order, with
                                // formatNull applied before adding; an empty data list still
                                // reaches initBanner as an empty list.
                                List<String> images = new ArrayList<>();
                                for (GetBannerEntity getBannerEntity : getBannerEntities) {
                                    String url = CommonUtils.formatNull(getBannerEntity.getUrl());
                                    images.add(url);
                                }
                                getMvpView().initBanner(images);
                            }
                        }
                    }
                });
    }

    @Override
    public void getTopNotice() {
        getMvpView().showDialog(false);
        infoModel.getTopNotice()
                .subscribe(new MyObserver<BaseResult<GetTopNoticeEntity>>("/user_api/home/getTopNotice",getMvpView()) {

                    @Override
                    protected void next(BaseResult<GetTopNoticeEntity> getTopNoticeEntityBaseResult) {
                        // A null wrapper or null data skips initTopNotice entirely.
                        if (getTopNoticeEntityBaseResult != null){
                            GetTopNoticeEntity getTopNoticeEntity = getTopNoticeEntityBaseResult.getData();
                            if (getTopNoticeEntity != null){
                                getMvpView().initTopNotice(getTopNoticeEntity);
                            }
                        }
                    }
                });
    }

    /**
     * Chooses the endpoint by listAdapterType: values above 3 request the master worker list, and
     * anything else requests information of that type. For example, type 2 on page 3 calls
     * information("2", "3") and the result goes to loadMoreData. Type 4 on page 1 sends latitude
     * and longitude as text with the stored select_area and "1", and the result goes to
     * initInfoData. The view always receives two lists, and the one for the other kind is a fresh
     * empty list.
     */
    @Override
    public void initInfoData(final int page,int listAdapterType
            ,double latitude,double longitude) {
        getMvpView().showDialog(false);
        if (listAdapterType > 3){
            // select_area defaults to an empty string when nothing is stored; onLocationSuccess2
            // fills it after a successful fix if it is still empty.
            String select_area = (String) SPUtil.get("select_area","");
            infoModel.getMasterWorkerList(latitude + "",
                    longitude + "",
                    select_area,
                    page + "")
                    .subscribe(new MyObserver<BaseResult<List<GetMasterWorkerListEntity>>>("/user_api/home/getMasterWorkerList",getMvpView()) {

                        @Override
                        protected void next(BaseResult<List<GetMasterWorkerListEntity>> getMasterWorkerListEntityList) {
                            if (getMasterWorkerListEntityList != null){
                                List<GetMasterWorkerListEntity> getMasterWorkerListEntities = getMasterWorkerListEntityList.getData();
                                if (getMasterWorkerListEntities != null){
                                    // A page shorter than Content.PAGE_COUNT is treated as the
                                    // last one and turns loading more off; this presenter only
                                    // ever passes false.
                                    if (getMasterWorkerListEntities.size() < Content.PAGE_COUNT){
                                        getMvpView().setCanLoadMore(false);
                                    }
                                    // page is final so the observer can read it after the
                                    // response; page 1 goes to initInfoData and any other page to
                                    // loadMoreData.
                                    if (page == 1){
                                        getMvpView().initInfoData(new ArrayList<InformationEntity>(),getMasterWorkerListEntities);
                                    }else {
                                        getMvpView().loadMoreData(new ArrayList<InformationEntity>(),getMasterWorkerListEntities);
                                    }
                                }
                            }
                        }
                    });
        }else {
            infoModel.information(listAdapterType + "",
                    page + "")
                    .subscribe(new MyObserver<BaseResult<List<InformationEntity>>>("/user_api/home/information",getMvpView()) {
                        @Override
                        protected void next(BaseResult<List<InformationEntity>> informationEntityList) {
                            if (informationEntityList != null){
                                List<InformationEntity> informationEntities = informationEntityList.getData();
                                if (informationEntities != null){

                                    if (informationEntities.size() < Content.PAGE_COUNT){
                                        getMvpView().setCanLoadMore(false);
                                    }

                                    if (page == 1){
                                        getMvpView().initInfoData(informationEntities,new ArrayList<GetMasterWorkerListEntity>());
                                    }else {
                                        getMvpView().loadMoreData(informationEntities,new ArrayList<GetMasterWorkerListEntity>());
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void initLocationPermissions(Activity activity) {
        // Requests fine and coarse location together and forwards each Boolean the request emits
        // to initPermissions unchanged.
        RxPermissions.getInstance(activity).request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean){
                            getMvpView().initPermissions(true);
                        } else {
                            getMvpView().initPermissions(false);
                        }
                    }
                });
    }

    @Override
    public void location(String location,double latitude,double longitude) {
        // A location string that CommonUtils.isNull does not treat as empty is passed straight to
        // the view without locating; otherwise MapEngineForMain is started and this presenter is
        // registered for its callbacks.
        if (!CommonUtils.isNull(location)){
            getMvpView().location(location,latitude,longitude);
        }else {
            MapEngineForMain.startLocation();
            MapEngineForMain.setOnLocationListener(this);
        }
    }

    @Override
    public void onLocationSuccess(LatLng latlng) {

    }

    @Override
    public void onLocationSuccess2(AMapLocation aMapLocation) {
        // A null location is ignored, so neither the view nor storage hears about that callback.
        if(null != aMapLocation){
            try {
                // Error code 0 is the AMap success code; any other code goes to locationError, and
                // location is not stopped on that path.
                if(aMapLocation.getErrorCode() == 0){
                    // 定位成功回调信息，设置相关消息
                    int locationType = aMapLocation.getLocationType();
                    float accuracy = aMapLocation.getAccuracy();
                    double latitude = aMapLocation.getLatitude();//获取纬度
                    double longitude = aMapLocation.getLongitude();//获取经度
                    String location_city = aMapLocation.getCity();
                    final String locationArea = aMapLocation.getDistrict();
                    // Coordinates are stored as text, and location_city joins city and district
                    // with no separator, so city Hangzhou and district Xihu become HangzhouXihu; a
                    // null part becomes the text null.
                    SPUtil.put("latitude",latitude + "");
                    SPUtil.put("longitude",longitude + "");
                    SPUtil.put("location_city",location_city + locationArea);
                    String select_area = (String) SPUtil.get("select_area","");
                    // An existing select_area value is never overwritten here; only an empty one
                    // is filled with city plus district.
                    if (CommonUtils.isNull(select_area)){
                        SPUtil.put("select_area",aMapLocation.getCity() + aMapLocation.getDistrict());
                    }
                    // Location is stopped before the view is notified, so one successful fix ends
                    // this round of locating.
                    MapEngineForMain.stopLocation();
                    getMvpView().location(locationArea,latitude,longitude);
                }else {
                    getMvpView().locationError(aMapLocation.getErrorCode());
                }
            }catch (Exception e){
                e.printStackTrace();
                getMvpView().locationError(aMapLocation.getErrorCode());
                MapEngineForMain.stopLocation();
            }
        }
    }

    @Override
    public void onLocationError(int errorCodes) {
        // Forwards engine errors to the view unchanged.
        getMvpView().locationError(errorCodes);
    }
}
