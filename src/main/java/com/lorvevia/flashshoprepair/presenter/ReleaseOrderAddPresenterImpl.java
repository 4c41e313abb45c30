/*
 * Backs the screen that adds a repair item: it loads repair categories, asks for camera and call
 * permissions, and places phone calls. getRepairType fetches categories through the model; a pid
 * of "0" yields top-level types turned into BigRepairTypeBean objects, and any other pid yields
 * sub-types turned into SmallRepairTypeBean objects, each with its status set to 0. Permission
 * requests go through RxPermissions and only forward the granted flag to the view, which decides
 * what happens next. initCallPermissions passes the phone number along with the answer, so the
 * view still has it when it goes on to callPhone.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ReleaseOrderModel;
import com.lorvevia.flashshoprepair.model.ReleaseOrderModelImpl;
import com.lorvevia.flashshoprepair.net.bean.BigRepairTypeBean;
import com.lorvevia.flashshoprepair.net.bean.SmallRepairTypeBean;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetRepairTypeEntity;
import com.lorvevia.flashshoprepair.util.ReflectGetValueUtils;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.ReleaseOrderAddView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ReleaseOrderAddPresenterImpl extends BasePresenterImpl<ReleaseOrderAddView> implements ReleaseOrderAddPresenter {
    private ReleaseOrderModel releaseOrderModel;

    public ReleaseOrderAddPresenterImpl() {
        releaseOrderModel = new ReleaseOrderModelImpl();
    }

    /**
     * 初始化拍照权限
     *
     * @param activity
     */
    @Override
    public void initCameraPermissions(Activity activity) {
        // Storage and camera are requested together; the single Boolean delivered is passed to the
        // view unchanged as true or false.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            getMvpView().initCameraPermissions(true);
                        } else {
                            getMvpView().initCameraPermissions(false);
                        }
                    }
                });
    }

    /**
     * 获取修理大类型和小类型
     *
     * @param pid
     */
    @Override
    public void getRepairType(String pid) {
        // The dialog is shown before the request; pid must not be null because the response
        // handler calls pid.equals on it.
        getMvpView().showDialog(false);
        releaseOrderModel.getRepairType(pid)
                .subscribe(new MyObserver<BaseResult<List<GetRepairTypeEntity>>>(
                        "/user_api/order/getRepairType", getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetRepairTypeEntity>> baseResult) {
                        if (baseResult != null) {
                            List<GetRepairTypeEntity> entityList = baseResult.getData();
                            // A result without data leaves the view unnotified, so neither type
                            // list is set.
                            if (entityList != null) {
                                // "0" selects the big-type list and any other value the small-type
                                // list, so the same endpoint serves both levels.
                                if (pid.equals("0")) {
                                    List<BigRepairTypeBean> bigTypeList = new ArrayList<>();
                                    for (GetRepairTypeEntity bean : entityList) {
                                        BigRepairTypeBean beanDefault = new BigRepairTypeBean();
                                        // Field values are read from the entity into a map and
                                        // written onto the new bean through ReflectGetValueUtils;
                                        // status is then set to 0 for every bean, whatever the map
                                        // held.
                                        Map<Object, Object> map = ReflectGetValueUtils.getFieldValue(bean);
                                        ReflectGetValueUtils.setFieldValue(map, beanDefault);
                                        beanDefault.setStatus(0);
                                        bigTypeList.add(beanDefault);
                                    }
                                    getMvpView().initBigRepairType(bigTypeList);
                                } else {
                                    List<SmallRepairTypeBean> smallTypeList = new ArrayList<>();
                                    for (GetRepairTypeEntity bean : entityList) {
                                        SmallRepairTypeBean beanDefault = new SmallRepairTypeBean();
                                        Map<Object, Object> map = ReflectGetValueUtils.getFieldValue(bean);
                                        ReflectGetValueUtils.setFieldValue(map, beanDefault);
                                        beanDefault.setStatus(0);
                                        smallTypeList.add(beanDefault);
                                    }
                                    getMvpView().initSmallRepairType(smallTypeList);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param phone
     */
    @Override
    public void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call directly instead of opening the dialer, so the CALL_PHONE
        // permission asked for in initCallPermissions has to be granted first; the number is only
        // prefixed, e.g. 12345 becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 初始化拨打电话权限
     *
     * @param activity
     * @param phone
     */
    @Override
    public void initCallPermissions(Activity activity, String phone) {
        // The phone number is handed back with the answer so the view still has it when the
        // asynchronous permission result arrives.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            getMvpView().initCallPermissions(true, phone);
                        } else {
                            getMvpView().initCallPermissions(false, phone);
                        }
                    }
                });
    }
}
