/*
 * Presenter for a community feed screen that also finds the user's location. Each feed action
 * shows a dialog on the view, sends one CommonModel request and subscribes a MyObserver tagged
 * with the endpoint path. The observer's next callback unpacks the BaseResult and passes data,
 * toasts or success callbacks back to the view. Location either passes a known city straight
 * through, or starts MapEngineForMain with this object as listener. Those listener callbacks store
 * latitude, longitude and the city-plus-district string in SPUtil before telling the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.CommonModel;
import com.lorvevia.flashshoprepair.model.CommonModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.CommentCommunityEntity;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.location.MapEngine;
import com.lorvevia.flashshoprepair.util.location.MapEngineForMain;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.CommonView;

import java.util.List;

import rx.functions.Action1;

public class CommonPresenterImpl extends BasePresenterImpl<CommonView> implements CommonPresenter, MapEngineForMain.OnLocationListener {
    /**
     * Model that issues the network requests; each presenter instance creates its own.
     */
    private CommonModel commonModel = new CommonModelImpl();

    @Override
    public void getCommunityList(final String type, final double latitude, final double longitude, final int page) {
        getMvpView().showDialog(false);
        // Coordinates and page are sent as strings, e.g. latitude 30.25 becomes "30.25" and page 2
        // becomes "2".
        commonModel.getCommunityList(type, latitude+"", longitude+"", page+"").subscribe(new MyObserver<BaseResult<List<GetCommunityListEntity>>>("/user_api/community/getCommunityList", getMvpView()) {
            @Override
            protected void next(BaseResult<List<GetCommunityListEntity>> baseResult) {
                if(baseResult != null){
                    List<GetCommunityListEntity> data = baseResult.getData();
                    if(data!=null){
                        // A page shorter than Content.PAGE_COUNT is taken as the last one, so
                        // paging is switched off; this presenter never switches it back on, which
                        // leaves re-enabling to the view.
                        if(data.size()<Content.PAGE_COUNT){
                            getMvpView().setCanLoadMore(false);
                        }
                        // Page 1 replaces the list, even with an empty list, while any other page
                        // is appended; a null data list leaves the view untouched.
                        if(page==1){
                            getMvpView().initListData(data);
                        }else{
                            getMvpView().loadMoreData(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests fine and coarse location in one call and forwards the Boolean that RxPermissions
     * emits to the view as true or false.
     */
    @Override
    public void initPermissions(Context context) {
        RxPermissions.getInstance(context)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            getMvpView().initPermissions(true);
                        }else{
                            getMvpView().initPermissions(false);
                        }
                    }
                });
    }

    /**
     * Uses a city the caller already has; only when CommonUtils.isNull judges it empty does it
     * clear the stored city-area and start a new MapEngineForMain fix, whose result arrives in
     * onLocationSuccess2 or onLocationError.
     */
    @Override
    public void location(String city, double latitude, double longitude) {
        if(!CommonUtils.isNull(city)){
            getMvpView().location(city, latitude, longitude);
        }else{
            // Clearing locationCityArea first means the old area is not kept while the new fix is
            // pending.
            SPUtil.put("locationCityArea", "");
            MapEngineForMain.startLocation();
            MapEngineForMain.setOnLocationListener(this);
        }
    }

    /**
     * Posts a comment; position and the comment text are captured so the view can add the comment
     * to the right row, and the toast and view call happen only when the server returns non-null
     * data.
     */
    @Override
    public void commentCommunity(final String comment, String community_id, final int position) {
        getMvpView().showDialog(false);
        commonModel.commentCommunity(comment, community_id).subscribe(new MyObserver<BaseResult<CommentCommunityEntity>>("/user_api/community/commentCommunity", getMvpView()) {
            @Override
            protected void next(BaseResult<CommentCommunityEntity> baseResult) {
                if(baseResult!=null){
                    CommentCommunityEntity data = baseResult.getData();
                    if(data!=null){
                        ToastUtils.showToastShort(R.string.comment_success);
                        getMvpView().commentSuccess(position, comment, data);
                    }
                }
            }
        });
    }

    /**
     * is_collection is the item's state before the call: 1 means it was collected, so the same
     * request un-collects it and the cancel toast is shown, while any other value shows the
     * collect toast. The old flag goes back to the view with the position.
     */
    @Override
    public void collectionCommunity(final int position, String community_id, final int is_collection) {
        getMvpView().showDialog(false);
        commonModel.collectionCommunity(community_id).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/community/collectionCommunity", getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if(baseResult!=null){
                    if(is_collection==1){
                        ToastUtils.showToastShort(R.string.cancel_collect_success);
                    }else{
                        ToastUtils.showToastShort(R.string.collect_success);
                    }
                    getMvpView().collectionSuccess(position, is_collection);
                }
            }
        });
    }

    /**
     * Sends the reply with the target user's id as a string. On a non-null result the view gets
     * the reply text, target id and name, the only value, and the current user's nickname read
     * from SPUtil with "" as default as the replier.
     */
    @Override
    public void replyCommunity(final String reply_user_name, final String comment, String community_id, final String only, final int reply_user_id, final int position) {
        getMvpView().showDialog(false);
        commonModel.replyCommunity(comment,community_id,only,reply_user_id+"").subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/community/commentCommunity", getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if(baseResult!=null){
                    ToastUtils.showToastShort(R.string.reply_success);
                    String user_id = (String) SPUtil.get("user_id", "");
                    String nickname = (String) SPUtil.get("nickname", "");
                    getMvpView().replySuccess(position, comment, reply_user_id, nickname, reply_user_name, only);
                }
            }
        });
    }

    @Override
    public void onLocationSuccess(LatLng latlng) {

    }

    /**
     * Error code 0 is success in AMap: MapEngineForMain and MapEngine are stopped, and latitude,
     * longitude and city+district are saved as strings before the view gets them, e.g. city "A"
     * and district "B" are saved as "AB". Any other code, or an exception while reading the fix,
     * goes to locationError; a null fix is ignored.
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
                    String city = aMapLocation.getCity() + aMapLocation.getDistrict();
                    SPUtil.put("latitude", latitude+"");
                    SPUtil.put("longitude", longitude+"");
                    SPUtil.put("locationCityArea", city);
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
     * Failures reported by the engine reach the view with the engine's error code unchanged.
     */
    @Override
    public void onLocationError(int errorCodes) {
        getMvpView().locationError(errorCodes);
    }
}
