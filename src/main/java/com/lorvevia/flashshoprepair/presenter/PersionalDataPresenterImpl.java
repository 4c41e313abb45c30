/*
 * Loads, validates and saves the user's personal data, and requests camera and storage
 * permissions. checkUserName validates the form and, when the nickname changed, asks the server to
 * check it, then hands every value back to the view with the coordinates as strings, the same
 * types preservationSelfData takes. preservationSelfData validates again and posts the data. Any
 * failed check shows a short toast and makes no request.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.PersionalDataModel;
import com.lorvevia.flashshoprepair.model.PersionalDataModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetSelfDataEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.PersionalDataView;

import rx.functions.Action1;

/**
 * @描述 个人信息维护
 */

public class PersionalDataPresenterImpl extends BasePresenterImpl<PersionalDataView> implements PersionalDataPresenter {
    /**
     * Single model instance shared by all requests of this presenter.
     */
    private PersionalDataModel persionalDataModel = new PersionalDataModelImpl();


    @Override
    public void getSelfData() {
        getMvpView().showDialog(false);
        persionalDataModel.getSelfData()
                .subscribe(new MyObserver<BaseResult<GetSelfDataEntity>>("/user_api/personal/getSelfData",getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetSelfDataEntity> baseResult) {
                        // Data reaches the view only when both the result and its data are
                        // non-null.
                        if (baseResult !=null) {
                            GetSelfDataEntity entity = baseResult.getData();
                            if (entity != null) {
                                getMvpView().initPersionalData(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void preservationSelfData(String pic, String name, String address,String phone, String longitude,String latitude) {
        // Checks run in order nickname, address, phone, and only the first missing field is
        // reported; this path never calls showDialog.
        if (CommonUtils.isNull(name)) {
            ToastUtils.showToastShort(R.string.please_input_nickname);
        } else if (CommonUtils.isNull(address)) {
            ToastUtils.showToastShort(R.string.please_input_address);
        } else if (CommonUtils.isNull(phone)) {
            ToastUtils.showToastShort(R.string.please_input_phone1);
        } else {
            persionalDataModel.preservationSelfData(pic,name,phone,address,longitude,latitude)
                    .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/preservationSelfData",getMvpView()) {
                        @Override
                        protected void next(BaseResult<EmptyEntity> baseResult) {
                            if (baseResult != null) {
                                getMvpView().submit();
                            }
                        }
                    });
        }
    }

    @Override
    public void checkUserName(final String imageUrl, final String nickName, final String address, final String phone, boolean isEquals, double longitude, double latitude) {
        // Same field checks as preservationSelfData, plus a map point check: any longitude below
        // 1, such as 0.0, is rejected with a prompt to pick a point on the map first.
        if (CommonUtils.isNull(nickName)) {
            ToastUtils.showToastShort(R.string.please_input_nickname);
        } else if (CommonUtils.isNull(address)) {
            ToastUtils.showToastShort(R.string.please_input_address);
        } else if (CommonUtils.isNull(phone)) {
            ToastUtils.showToastShort(R.string.please_input_phone1);
        }else if (longitude < 1) {
            ToastUtils.showToastShort("请先在地图上选点");
        } else {
            getMvpView().showDialog(false);
            // When isEquals is true the server check is skipped and the values go back to the view
            // at once; otherwise they go back only after /user_api/register/checkUserName returns
            // a non-null result.
            if (isEquals) {
                // Coordinates become strings by concatenation, so 116.4 becomes "116.4".
                getMvpView().checkUserName(imageUrl, nickName, address,phone,""+longitude,""+latitude);
            } else {
                persionalDataModel.checkUserName(nickName)
                        .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/checkUserName",getMvpView()) {
                            @Override
                            protected void next(BaseResult<EmptyEntity> baseResult) {
                                if (baseResult != null) {
                                    getMvpView().checkUserName(imageUrl,nickName,address,phone,""+longitude,""+latitude);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void initPermissions(Activity activity) {
        // Storage write and camera are requested together, and the view receives one granted flag
        // for each emitted Boolean rather than one per permission.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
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

}
