/*
 * Lets the user write a community post with up to nine pictures and publish it through the
 * presenter. initData collects the location from the launching intent and latitude/longitude from
 * SPUtil, then builds the gallery config and the picture grid. Tapping the grid's add cell asks
 * the presenter for camera and storage permission, and the presenter answers through
 * initCameraPermissions, which opens the picker. The picker's onSuccess refills receivePicture and
 * rebuilds the grid. The release button sends the text, pictures and location to the presenter,
 * and its releaseCommunity callback shows a toast and closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.AddImageAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.ReleaseInfoPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.GlideGalleyLoader;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryConfig;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryPick;
import com.lorvevia.flashshoprepair.util.gallery.inter.IHandlerCallBack;
import com.lorvevia.flashshoprepair.view.ReleaseInfoView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseInfoActivity extends BaseActivity<ReleaseInfoPresenterImpl, ReleaseInfoView> implements ReleaseInfoView {

    @Override
    protected int getContentView() {
        return R.layout.activity_release_info;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected ReleaseInfoPresenterImpl initPresenter() {
        return new ReleaseInfoPresenterImpl();
    }

    EditText etValue;
    /**
     * Start as empty strings, so these fields are never null even if initData does not run.
     */
    String location = "";
    String latitude = "";
    String longitude = "";
    MyGridView gvAddImage;
    AddImageAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("发布消息");
        etValue = $(R.id.et_value);
        gvAddImage = $(R.id.gv_add_image);
        $(R.id.btn_release).setOnClickListener(ReleaseInfoActivity.this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        location = CommonUtils.formatNull(getIntent().getStringExtra("location"));
        // SPUtil.get is given "" as its default and its result is cast to String, so the stored
        // latitude must be saved as a String.
        latitude = CommonUtils.formatNull((String) SPUtil.get("latitude", ""));
        longitude = CommonUtils.formatNull((String) SPUtil.get("longitude", ""));
        initGallery();
        initGridView();
    }

    /**
     * The picker's callback is kept in a field because the config built in initGallery holds it
     * and later opens reuse that config.
     */
    private IHandlerCallBack iHandlerCallBack;

    private GalleryConfig galleryConfig;

    /**
     * The same list instance goes to the gallery config (pathList) and to every adapter, so the
     * picker and the grid share one selection.
     */
    private ArrayList<String> receivePicture = new ArrayList<>();


    private void initGallery() {

        // Only onSuccess has a body, so a cancelled or failed pick leaves the current selection
        // unchanged.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {

                // The list is cleared and refilled in place rather than replaced, so the instance
                // held by the config and the adapter stays the one in use.
                receivePicture.clear();
                for (String s : photoList) {
                    receivePicture.add(s);
                }
                // Builds a new adapter and listener rather than notifying the old one, so the grid
                // shows the new selection.
                initGridView();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };

        // Must run before initGridView's add handler can fire, since that handler calls
        // galleryConfig.getBuilder() and would fail on null.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideGalleyLoader())// ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack) // 监听接口
                .provider("com.lorvevia.flashshoprepair.fileprovider")   // provider
                .pathList(receivePicture) // 记录已选的图片
                .multiSelect(true)                      // 是否开启多选
                .multiSelect(true, 9)   // 配置是否多选的同时 配置多选数量
                .maxSize(9)                             // 配置多选时 的多选数量
                .crop(false)                             // 是否开启裁剪功能
                .crop(false, 1, 1, 500, 500)            // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/FlashShopRepair/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * Uses gvAddImage, so initView must already have bound it.
     */
    private void initGridView() {
        mAdapter = new AddImageAdapter(mActivity, receivePicture, true);
        gvAddImage.setAdapter(mAdapter);
        mAdapter.setOnAddImageClickListener(new AddImageAdapter.OnAddImageClickListener() {
            @Override
            public void onAdd(View view, int position) {
                // Sets the limit back to nine through the existing builder before each open, so
                // every pick allows up to nine images.
                galleryConfig.getBuilder()
                        .maxSize(9)
                        .build();
                // The gallery does not open here; the presenter reports the permission result
                // through initCameraPermissions(boolean).
                presenter.initCameraPermissions(mActivity);
            }

            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mActivity, ShowImageActivity.class).putExtra("url", receivePicture.get(position)).putExtra("isNoNet",true));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                // Sends the current text, the shared picture list and the location values; on
                // success the presenter calls releaseCommunity below.
                presenter.releaseCommunity(UIUtils.getStrEditView(etValue), receivePicture, location, latitude, longitude);
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseCommunity() {
        ToastUtils.showToastShort("发布成功");
        finish();
    }

    @Override
    public void initCameraPermissions(boolean isPass) {
        if (isPass) {
            // Opens the picker with the shared config, and the picker reports back through
            // iHandlerCallBack.onSuccess.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
        } else {
            ToastUtils.showToastShort("读取手机SD卡或拍照权限被拒绝，无法进行相关操作，请到设置中允许相关的权限");
        }
    }
}
