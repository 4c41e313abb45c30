/*
 * Publishes a community post made of text, pictures and a location. releaseCommunity(word,
 * pictures, ...) checks the input, shows the dialog and starts upPictureFile, which uploads the
 * picture files one at a time through UpLoadYun. Each upload callback appends its URL to the
 * shared pictureUrl list and only then starts the next upload, so the uploads run in order and
 * never in parallel. After the last picture the URLs are joined with commas and passed to the
 * string overload of releaseCommunity, which sends the post through the model and tells the view
 * on a non-null result. initCameraPermissions separately asks for storage and camera access and
 * passes the answer to the view.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.Manifest;
import android.app.Activity;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.interfaces.UrlListener;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.ReleaseInfoModel;
import com.lorvevia.flashshoprepair.model.ReleaseInfoModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UpLoadYun;
import com.lorvevia.flashshoprepair.util.permission.RxPermissions;
import com.lorvevia.flashshoprepair.view.ReleaseInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ReleaseInfoPresenterImpl extends BasePresenterImpl<ReleaseInfoView> implements ReleaseInfoPresenter {
    //存储上传成功后的图片url
    List<String> pictureUrl = new ArrayList<>();
    private ReleaseInfoModel releaseInfoModel;

    public ReleaseInfoPresenterImpl() {
        releaseInfoModel = new ReleaseInfoModelImpl();
    }


    /**
     * 发布消息（包括上传图片和其他内容）
     *
     * @param word      文字内容
     * @param pictures  图片内容
     * @param location  位置
     * @param latitude  纬度
     * @param longitude 经度
     */
    @Override
    public void releaseCommunity(String word, List<String> pictures, String location, String latitude, String longitude) {
        // Validation stops at the first failure: a missing word shows its toast and nothing is
        // uploaded, and the dialog appears only when both word and pictures pass.
        if (CommonUtils.isNull(word)) {
            ToastUtils.showToastShort(R.string.please_edit_word);
        } else if (CommonUtils.isNull(pictures)) {
            ToastUtils.showToastShort(R.string.please_add_image);
        } else {
            getMvpView().showDialog(false);
            // The list is a field that outlives each call, so it is cleared before the first
            // upload; without this, URLs from an earlier or failed attempt would be joined into
            // this post.
            pictureUrl.clear();
            if (!CommonUtils.isNull(pictures)) {
                // The chain starts at index 0 with the list size as its bound; upPictureFile
                // advances the index itself from its upload callback.
                upPictureFile(pictures, pictures.get(0), 0, pictures.size(), word, location, latitude, longitude);
            } else {
                releaseCommunity(word, "", location, latitude, longitude);
            }
        }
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
     * 发布消息（text， url_set）
     *
     * @param word       文字
     * @param url_set    图片url集合，用逗号隔开
     * @param location   位置
     * @param latitude   纬度
     * @param longtitude 经度
     */
    public void releaseCommunity(String word, String url_set, String location, String latitude, String longtitude) {
        // This overload is public and shows the dialog itself, so it can also be called without
        // going through the picture upload.
        getMvpView().showDialog(false);
        releaseInfoModel.releaseCommunity(word, url_set, location, latitude, longtitude)
                .subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/community/releaseCommunity", getMvpView()) {
                    @Override
                    protected void next(BaseResult<EmptyEntity> baseResult) {
                        // The view is told only when a non-null result arrives.
                        if (baseResult != null) {
                            getMvpView().releaseCommunity();
                        }
                    }
                });
    }

    /**
     * 逐张上传图片，全部上传后发布消息
     *
     * @param receivePicture
     * @param filePath
     * @param position
     * @param size
     */
    public void upPictureFile(List<String> receivePicture, String filePath, int position, int size, String word, String location, String latitude, String longtitude) {
        File file = new File(filePath);
        UpLoadYun.upLoad(file, new UrlListener() {
            @Override
            public void setResult(String httpUrl) {
                // A null URL means that upload failed: the chain stops here with a toast and the
                // dialog is closed, so no post is sent with a partial picture set.
                if (httpUrl != null) {
                    pictureUrl.add(httpUrl);
                    // Example with 3 pictures: positions 0, 1 and 2 each upload once; at position
                    // 2, 2 + 1 < 3 is false, so the joining branch runs.
                    if (position + 1 < size) {
                        int newPostion = position + 1;
                        upPictureFile(receivePicture, receivePicture.get(newPostion), newPostion, size, word, location, latitude, longtitude);
                    } else {
                        String url_set = "";
                        // URLs are joined in upload order, which is the order of the pictures
                        // list: u1, u2 and u3 become "u1,u2,u3".
                        for (String url : pictureUrl) {
                            if (CommonUtils.isNull(url_set)) {
                                url_set = url;
                            } else {
                                url_set = url_set + "," + url;
                            }
                        }
                        releaseCommunity(word, url_set, location, latitude, longtitude);
                    }
                } else {
                    ToastUtils.showToastShort(R.string.picture_upload_failure);
                    getMvpView().dismissDialog();
                }
            }
        });
    }
}
