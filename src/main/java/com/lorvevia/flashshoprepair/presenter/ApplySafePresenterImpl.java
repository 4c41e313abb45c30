/*
 * Runs the after-sales request screen for an order: it loads the order details and the list of
 * reasons into the view, asks for storage and camera permissions, then checks the form and sends
 * the request. When pictures are attached they are uploaded one at a time, each upload's callback
 * starting the next and adding its returned URL to pictureUrl. Only after the last upload are the
 * URLs joined with commas and sent with the request. Without pictures the request goes out at once
 * with an empty picture string. A failed upload stops the chain, and nothing is sent.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.interfaces.UrlListener;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ApplySafeModel;
import com.lorvevia.flashshoprepair.model.ApplySafeModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UpLoadYun;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.ApplySafeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ApplySafePresenterImpl extends BasePresenterImpl<ApplySafeView> implements ApplySafePresenter {

    /**
     * Shared by the upload chain across callbacks. It is cleared only when a submission with
     * pictures starts, so URLs from an upload chain that failed stay here until the next such
     * submission.
     */
    List<String> pictureUrl = new ArrayList<>();

    private ApplySafeModel safeModel = new ApplySafeModelImpl();

    @Override
    public void getReleaseOrder(String id) {
        getMvpView().showDialog(true);
        safeModel.getReleaseOrder(id).subscribe(
                new MyObserver<BaseResult<GetReleaseOrderEntity>>("/user_api/order/getReleaseOrder", getMvpView()) {
                    @Override
                    protected void next(BaseResult<GetReleaseOrderEntity> baseResult) {
                        // A null response or null data leaves the view unchanged and gives no
                        // message here.
                        if (baseResult != null){
                            GetReleaseOrderEntity entity = baseResult.getData();
                            if (entity != null){
                                getMvpView().initReleaseOrder(entity);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void getSafeReason() {
        getMvpView().showDialog(true);
        safeModel.getCustomerServiceReason().subscribe(
                new MyObserver<BaseResult<List<GetCancelReasonEntity>>>("/user_api/order/getCancelReason", getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetCancelReasonEntity>> baseResult) {
                        if (baseResult != null){
                            List<GetCancelReasonEntity> entity = baseResult.getData();
                            if (entity != null){
                                // An empty list is still passed on; only null is skipped.
                                getMvpView().initSafeReason(entity);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void initCameraPermissions(Activity activity) {
        // 多个权限
        RxPermissions.getInstance(activity).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The single Boolean from the request for both permissions is passed to the view
                // unchanged. The view decides what to do when it is false.
                if (aBoolean){
                    getMvpView().initCameraPermissions(true);
                }else {
                    getMvpView().initCameraPermissions(false);
                }
            }
        });
    }

    /**
     * Checks title, then content, then appeal, and shows a toast only for the first one that is
     * missing. Nothing is sent unless all three are present.
     */
    @Override
    public void customerService(final String id, String content, String title, final List<String> picture_arr, final String appeal, final String money) {
        if (CommonUtils.isNull(title)){
            ToastUtils.showToastShort(R.string.please_choice_safe_reason);
        }else if(CommonUtils.isNull(content)){
            ToastUtils.showToastShort(R.string.please_input_cancellation);
        }else if(CommonUtils.isNull(appeal)){
            ToastUtils.showToastShort(R.string.please_input_request);
        }else {
            getMvpView().showDialog(false);
            // With pictures, the upload starts at index 0 and carries the list size, so each
            // callback can tell whether another file follows.
            if (!CommonUtils.isNull(picture_arr)){
                // 清除上次提交残留的图片地址
                pictureUrl.clear();
                upPictureFile(picture_arr,picture_arr.get(0),0,picture_arr.size(),id, content,title,appeal, money);
            }else {
                // An empty string as picture_urls means no pictures were attached.
                String urlSet = "";
                customerService(id,content,title,urlSet,appeal, money);
            }
        }
    }

    /**
     * Both submit paths end here. Only a non-null response closes the screen, and its content is
     * not read.
     */
    public void customerService(final String id, String content, String title, String picture_urls, final String appeal, final String money){
        safeModel.customerService(id,content,title,picture_urls,appeal, money).subscribe(
                new MyObserver<BaseResult<EmptyEntity>>("/user_api/order/customerService", getMvpView()) {
                    @Override
                    protected void next(BaseResult<EmptyEntity> baseResult) {
                        if (baseResult != null){
                            getMvpView().finishActivity();
                        }
                    }
                }
        );
    }

    /**
     * 上传图片
     * @param receivePicture 文件集合
     * @param filePath 上传文件的文件路径
     * @param position 文件集合的位置
     * @param size 文件集合的大小
     * @param id 工单id
     * @param content 理由
     */
    public void upPictureFile(final List<String> receivePicture, String filePath , final int position, final int size , final String id,
                              final String content, final String title, final String appeal, final String money){
        // Each call uploads one file and, from its callback, calls itself for position+1. For
        // example, with size 3 the uploads run at 0, 1 and 2. At 2 the check 3<3 fails, so the
        // request is sent.
        File file = new File(filePath);
        UpLoadYun.upLoad(file, new UrlListener() {
            @Override
            public void setResult(String result) {
                // A null result counts as a failed upload. The chain stops, the request is never
                // sent, and the dialog is dismissed so the user can try again.
                if (result != null){
                    pictureUrl.add(result);
                    if (position+1<size){
                        upPictureFile(receivePicture,receivePicture.get(position+1),position+1,size,id,
                                content,title,appeal, money);
                    }else {
                        String urlSet = "";
                        // The URLs are joined in upload order, so ["a","b","c"] becomes "a,b,c"
                        // with no trailing comma.
                        for (String url:pictureUrl){
                            if (CommonUtils.isNull(urlSet)){
                                urlSet = url;
                            }else{
                                urlSet += "," + url;
                            }
                        }
                        customerService(id,content,title,urlSet,appeal, money);
                    }
                }else {
                    ToastUtils.showToastShort(R.string.picture_upload_failure);
                    getMvpView().dismissDialog();
                }
            }
        });
    }
}
