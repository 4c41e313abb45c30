/*
 * Publishes a repair order that holds several repair items, each with its own pictures.
 * releaseOrder validates the location and contact fields, then starts a recursive chain:
 * uploadNextRepairPicture moves from one item to the next, and upPictureFile uploads the current
 * item's pictures one at a time through UpLoadYun. Two fields carry state through the chain:
 * pictureUrl collects the URLs of the item in progress, and urlSetPicture gets one comma-joined
 * string per item, in item order. When every item is done, reallyReleaseOrder copies each item
 * into a RepairBean with its joined URLs, serialises the list to JSON with Gson and sends the
 * order. The permission, category and calling methods only forward results to the view or start an
 * intent.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.interfaces.UrlListener;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ReleaseOrderModel;
import com.lorvevia.flashshoprepair.model.ReleaseOrderModelImpl;
import com.lorvevia.flashshoprepair.net.bean.BigRepairTypeBean;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.bean.RepairUploadBean;
import com.lorvevia.flashshoprepair.net.bean.SmallRepairTypeBean;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetRepairTypeEntity;
import com.lorvevia.flashshoprepair.net.entity.ReleaseOrderEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ReflectGetValueUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UpLoadYun;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.ReleaseOrderView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ReleaseOrderPresenterImpl extends BasePresenterImpl<ReleaseOrderView> implements ReleaseOrderPresenter {
    /**
     * URLs uploaded so far for the repair item in progress; emptied each time the chain moves on
     * to the next item.
     */
    List<String> pictureUrl = new ArrayList<>();
    /**
     * One entry per repair item, in demandList order: that item's comma-joined URLs, or an empty
     * string when it has no pictures; reallyReleaseOrder reads it by index.
     */
    List<String> urlSetPicture = new ArrayList<>();
    private ReleaseOrderModel releaseOrderModel;

    public ReleaseOrderPresenterImpl() {
        releaseOrderModel = new ReleaseOrderModelImpl();
    }

    /**
     * 初始化拍照权限
     *
     * @param activity
     */
    @Override
    public void initCameraPermissions(Activity activity) {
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
        // pid must not be null, since the handler calls pid.equals on it; "0" returns big types
        // and any other value small types.
        getMvpView().showDialog(false);
        releaseOrderModel.getRepairType(pid)
                .subscribe(new MyObserver<BaseResult<List<GetRepairTypeEntity>>>("/user_api/order/getRepairType", getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetRepairTypeEntity>> baseResult) {
                        if (baseResult != null) {
                            List<GetRepairTypeEntity> entityList = baseResult.getData();
                            if (entityList != null) {
                                if (pid.equals("0")) {
                                    List<BigRepairTypeBean> bigTypeList = new ArrayList<>();
                                    for (GetRepairTypeEntity bean : entityList) {
                                        BigRepairTypeBean beanDefault = new BigRepairTypeBean();
                                        // Each entity is copied onto the new bean through a field
                                        // map by ReflectGetValueUtils, and its status is then
                                        // forced to 0.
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
        // ACTION_CALL dials at once, so the CALL_PHONE permission requested in initCallPermissions
        // has to be granted before this runs.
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
        // The phone number travels with the answer so the view still has it when the asynchronous
        // permission result arrives.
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

    /**
     * 发布订单
     *
     * @param location
     * @param latitude
     * @param longitude
     * @param name
     * @param phone
     * @param spare_phone
     * @param demandList
     */
    @Override
    public void releaseOrder(String location, double latitude, double longitude, String name, String phone, String spare_phone, List<RepairUploadBean> demandList) {
        // Checks run in order and stop at the first failure with a toast: location text, then
        // latitude, name and phone; spare_phone is not checked, and demandList must not be null
        // because its size is read below.
        if (CommonUtils.isNull(location)) {
            ToastUtils.showToastShort(R.string.input_your_location);
        } else if (latitude < 1) {
            ToastUtils.showToastShort(R.string.location_error);
        } else if (CommonUtils.isNull(name)) {
            ToastUtils.showToastShort(R.string.input_your_name);
        } else if (CommonUtils.isNull(phone)) {
            ToastUtils.showToastShort(R.string.input_your_contact_phone);
        } else {
            // Both lists are fields kept between calls, so they are cleared first; leftovers from
            // an earlier or failed release would otherwise shift the per-item URL strings.
            urlSetPicture.clear();
            pictureUrl.clear();
            getMvpView().showDialog(false);
            // Starting at item index -1 makes the first pass join nothing, because pictureUrl was
            // just cleared, and then move on to item 0.
            uploadNextRepairPicture(location, latitude, longitude, name, phone, spare_phone, demandList, -1, demandList.size(), -1, 0);

        }
    }

    /**
     * 递归上传每个维修内容的图片
     *
     * @param location
     * @param latitude
     * @param longitude
     * @param name
     * @param phone
     * @param spare_phone
     * @param demandList
     * @param repairBeanPosition
     * @param repairBeanSize
     * @param position
     * @param size
     */
    public void uploadNextRepairPicture(String location, double latitude, double longitude, String name, String phone, String spare_phone, List<RepairUploadBean> demandList, int repairBeanPosition, int repairBeanSize, int position, int size) {
        // This closes out the previous item: its uploaded URLs are joined, e.g. a and b become
        // "a,b", and stored as that item's entry. On the first pass and after an item without
        // pictures the list is empty, so nothing is added.
        if (!CommonUtils.isNull(pictureUrl)) {
            String url_set = "";
            for (String url : pictureUrl) {
                if (CommonUtils.isNull(url_set)) {
                    url_set = url;
                } else {
                    url_set = url_set + "," + url;
                }
            }
            urlSetPicture.add(url_set);
        }
        pictureUrl.clear();
        // Trace with three items where item 0 has two pictures, item 1 none and item 2 one: index
        // -1 moves to 0 and uploads both; back here at index 0, "a,b" is stored; item 1 adds ""
        // and recurses; item 2 uploads one, then at index 2, 2 + 1 < 3 is false and the order is
        // sent with ["a,b", "", "c"].
        if (repairBeanPosition + 1 < repairBeanSize) {
            int newPostion = repairBeanPosition + 1;
            List<String> nextPicture = demandList.get(newPostion).getUrl_set();
            if (!CommonUtils.isNull(nextPicture)) {
                upPictureFile(location, latitude, longitude, name, phone, spare_phone, demandList, nextPicture, nextPicture.get(0), newPostion, repairBeanSize, 0, nextPicture.size());
            } else {
                // An item without pictures gets its empty entry before the recursion, and the
                // recursion adds nothing because pictureUrl is empty, so urlSetPicture stays
                // aligned with demandList.
                urlSetPicture.add("");
                uploadNextRepairPicture(location, latitude, longitude, name, phone, spare_phone, demandList, newPostion, repairBeanSize, -1, 0);
            }
        } else {
            // With an empty demandList, 0 < 0 is false on the first pass, so the order is sent
            // straight away with no items.
            reallyReleaseOrder(location, latitude, longitude, name, phone, spare_phone, demandList);
        }
    }


    /**
     * 发布订单
     *
     * @param location
     * @param latitude
     * @param longitude
     * @param name
     * @param phone
     * @param spare_phone
     * @param demandList
     */
    public void reallyReleaseOrder(String location, double latitude, double longitude, String name, String phone, String spare_phone, List<RepairUploadBean> demandList) {
        List<RepairBean> demandListNew = new ArrayList<>();
        for (int i = 0; i < demandList.size(); i++) {
            RepairUploadBean bean = demandList.get(i);
            RepairBean beanDefault = new RepairBean();
            // Fields are copied from the upload bean into the RepairBean through a field map;
            // url_set is then set explicitly from the per-item string.
            Map<Object, Object> map = ReflectGetValueUtils.getFieldValue(bean);
            ReflectGetValueUtils.setFieldValue(map, beanDefault);
            // Index i relies on urlSetPicture holding one entry per item in demandList order; when
            // CommonUtils.isNull reports it empty, every item gets an empty url_set.
            if (!CommonUtils.isNull(urlSetPicture)) {
                beanDefault.setUrl_set(urlSetPicture.get(i));
            }else {
                beanDefault.setUrl_set("");
            }
            demandListNew.add(beanDefault);
        }
        // All the items travel as a single JSON string that Gson builds from the RepairBean list.
        String demand = new Gson().toJson(demandListNew);
        // The area comes from the select_area preference, with "" as the default;
        // RepairPresenterImpl writes this key after a successful location fix.
        String area = (String) SPUtil.get("select_area", "");
        // Coordinates are sent as text through string concatenation, e.g. 31.5 becomes "31.5".
        releaseOrderModel.releaseOrder(location, "" + latitude, "" + longitude, area, name, phone, spare_phone, demand)
                .subscribe(new MyObserver<BaseResult<ReleaseOrderEntity>>("/user_api/order/releaseOrder", getMvpView()) {
                    @Override
                    protected void next(BaseResult<ReleaseOrderEntity> baseResult) {
                        if (baseResult != null) {
                            ReleaseOrderEntity entity = baseResult.getData();
                            // The view is finished with the order from the response only when both
                            // the result and its data are non-null.
                            if (entity != null) {
                                getMvpView().finishActivity(entity.getOrder());
                            }

                        }
                    }
                });
    }

    /**
     * 逐张上传当前维修内容的图片
     *
     * @param location
     * @param latitude
     * @param longitude
     * @param name
     * @param phone
     * @param spare_phone
     * @param demandList
     * @param receivePicture
     * @param filePath
     * @param repairBeanPosition
     * @param repairBeanSize
     * @param position
     * @param size
     */
    public void upPictureFile(String location, double latitude, double longitude, String name, String phone, String spare_phone, List<RepairUploadBean> demandList, List<String> receivePicture, String filePath, int repairBeanPosition, int repairBeanSize, int position, int size) {
        File file = new File(filePath);
        UpLoadYun.upLoad(file, new UrlListener() {
            @Override
            public void setResult(String httpUrl) {
                // A null URL stops the whole chain: a toast is shown, the dialog is closed and no
                // order is sent; URLs already gathered stay in the fields until the next
                // releaseOrder clears them.
                if (httpUrl != null) {
                    pictureUrl.add(httpUrl);
                    // One item's pictures go in order: with 2 pictures, position 0 uploads and
                    // starts position 1, and at position 1, 1 + 1 < 2 is false.
                    if (position + 1 < size) {
                        int newPostion = position + 1;
                        upPictureFile(location, latitude, longitude, name, phone, spare_phone, demandList, receivePicture, receivePicture.get(newPostion), repairBeanPosition, repairBeanSize, newPostion, size);
                    } else {
                        // Returning with the same item index lets uploadNextRepairPicture store
                        // this item's joined URLs before it moves on.
                        uploadNextRepairPicture(location, latitude, longitude, name, phone, spare_phone, demandList, repairBeanPosition, repairBeanSize, -1, 0);
                    }
                } else {
                    ToastUtils.showToastShort(R.string.picture_upload_failure);
                    getMvpView().dismissDialog();
                }
            }
        });
    }
}
